/*
 * Unit-tests the game rules without Android: card comparison, the King-and-Queen call check, the
 * four-card stack limit, and BasicAI's choice of card. Cards are written as short ids such as "HK"
 * and parsed back through Card's own suit and face codes.
 */
package com.quabetro.onethousandone

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Face
import com.quabetro.onethousandone.game.Stack
import com.quabetro.onethousandone.game.Suit
import com.quabetro.onethousandone.game.players.Player
import com.quabetro.onethousandone.game.players.ais.BasicAI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RulesTest {
    /**
     * The first character is matched against Card.fromSuit and the rest against Card.fromFace; an
     * unknown id throws NoSuchElementException from first.
     */
    private fun card(id: String) = Card(Suit.values().first { Card.fromSuit(it) == id.take(1) },
        Face.values().first { Card.fromFace(it) == id.drop(1) })
    private fun ai(vararg hand: String) = BasicAI(1).apply { hand.forEach { draw(card(it)) } }
    /**
     * The ids on the stack are copied into a new ArrayList, which is then passed to put.
     */
    private fun BasicAI.play(onStack: List<String>, hasToFit: Boolean, trump: Suit = Suit.None) =
        put(4, ArrayList(onStack.map { card(it) }), hasToFit, trump)

    @Test
    fun compareCardRanksLedSuitAndTrump() {
        // compareCard(a, b, trump) is true when b beats a: the ten beats the king, a trump beats
        // any non-trump, and a card of another suit that is not trump never wins.
        assertTrue(Card.compareCard(card("HK"), card("HT"), Suit.None))
        assertFalse(Card.compareCard(card("HA"), card("HT"), Suit.None))
        assertFalse(Card.compareCard(card("H7"), card("SA"), Suit.None))
        assertTrue(Card.compareCard(card("HA"), card("S7"), Suit.Spades))
        assertFalse(Card.compareCard(card("S7"), card("HA"), Suit.Spades))
        assertTrue(Card.compareCard(card("S9"), card("SJ"), Suit.Spades))
        assertTrue(Card.compareCard(card("H9"), card("HQ"), Suit.Spades))
        assertFalse(Card.compareCard(card("H9"), card("DA"), Suit.Spades))
    }

    @Test
    fun canCallNeedsKingAndQueenOfTheSuit() {
        val player = Player(false)
        listOf("HK", "HQ", "SK", "DQ").forEach { player.draw(card(it)) }
        assertTrue(player.canCall(Suit.Hearts))
        assertFalse(player.canCall(Suit.Spades))
        assertFalse(player.canCall(Suit.Diamonds))
        assertFalse(player.canCall(Suit.None))
    }

    @Test
    fun stackHoldsFourCards() {
        val stack = Stack()
        // The fifth put is ignored, so the count stays 4 and the 28 points come only from the
        // first four cards.
        listOf("HA", "HT", "HK", "HQ", "HJ").forEach { stack.put(card(it)) }
        assertEquals(4, stack.count)
        assertEquals(28, stack.trickPoints)
    }

    @Test
    fun basicAIFollowsSuitWithItsCheapestWinner() {
        // HT beats the led king and is cheaper than HA; with no heart that wins, the lowest heart
        // is given instead.
        assertEquals("HT", ai("HA", "HT", "H7", "S7").play(listOf("HK"), true).card.textureIdentifier)
        assertEquals("H7", ai("H8", "H7", "S7").play(listOf("HK"), true).card.textureIdentifier)
        assertEquals("D7", ai("SA", "D7", "C9").play(listOf("HK"), true).card.textureIdentifier)
        assertEquals("S7", ai("HA", "S7", "D8").play(listOf("HK"), false, Suit.Spades).card.textureIdentifier)
        // S9 already trumps the king, so the AI must go over it and plays SJ.
        assertEquals("SJ", ai("SJ", "S8", "DA").play(listOf("HK", "S9"), false, Suit.Spades).card.textureIdentifier)
    }

    @Test
    fun aiLeadsACallWithTheQueen() {
        // With King and Queen of Clubs on its lead, the AI plays the Queen and reports the called
        // suit; one king alone makes no call.
        val ai = ai("CK", "CQ", "H7")
        val put = ai.play(emptyList(), false)
        assertEquals("CQ", put.card.textureIdentifier)
        assertEquals(Suit.Clubs, put.calledSuit)
        assertEquals(2, ai.count)

        val plain = ai("CK", "H7").play(emptyList(), false)
        assertFalse(plain.calledTrumpSuit)
    }
}
