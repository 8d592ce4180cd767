/*
 * Holds a player's hand and keeps each suit and face pair in it at most once. Drawn cards are
 * stamped with the owner ID. When sorting is on, the hand is re-sorted by suit then face after
 * every draw or discard. canCall reports a callable pair when both the King and the Queen of a
 * suit are held.
 */
package com.quabetro.onethousandone.game.players

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Face
import com.quabetro.onethousandone.game.Suit

abstract class PlayerBase(private val ownerID: Int, private val sortCards: Boolean) {
    protected val hand: ArrayList<Card> = ArrayList()

    // Get things in & out
    fun discardAll() {
        hand.clear()
    }
    fun isHandEmpty(): Boolean {
        return hand.isEmpty()
    }
    val count: Int
        get() = hand.size

    // Report the card at an index in hand
    fun at(index: Int): Card? {
        if(index in 0 until hand.count())
            return hand[index]

        return null
    }

    // Checks
    fun hasSuit(suit: Suit): Boolean {
        return hand.any { it.suit == suit }
    }
    private fun hasCard(suit: Suit, face: Face): Boolean {
        // True only for exactly one match, so a hand holding duplicates of a card reports that
        // card as absent.
        return hand.count{ it.suit == suit && it.face == face } == 1
    }

    fun getCard(suit: Suit, face: Face): Card {
        // Throws NoSuchElementException when no such card is in hand.
        return hand.first{ it.suit == suit && it.face == face }
    }

    fun canCall(suit: Suit): Boolean {
        return when(suit) {
            Suit.None -> false
            Suit.Diamonds -> hasCard(Suit.Diamonds, Face.King) && hasCard(Suit.Diamonds, Face.Queen)
            Suit.Hearts -> hasCard(Suit.Hearts, Face.King) && hasCard(Suit.Hearts, Face.Queen)
            Suit.Spades -> hasCard(Suit.Spades, Face.King) && hasCard(Suit.Spades, Face.Queen)
            Suit.Clubs -> hasCard(Suit.Clubs, Face.King) && hasCard(Suit.Clubs, Face.Queen)
        }
    }

    // Card management
    private fun sort() {
        hand.sortWith(compareBy<Card> { it.suit }.thenBy { it.face })
    }
    fun draw(card: Card) {
        if(!hasCard(card.suit, card.face)) {
            card.ownerID = ownerID
            hand.add(card)
        }

        // Sorting runs even when the card was already held and so was not added.
        if (sortCards)
            sort()
    }
    fun discard(card: Card) {
        if(hasCard(card.suit, card.face))
            hand.remove(card)

        if (sortCards)
            sort()
    }
}
