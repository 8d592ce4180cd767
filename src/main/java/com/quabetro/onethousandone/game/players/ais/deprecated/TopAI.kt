package com.quabetro.onethousandone.game.players.ais.deprecated

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Face
import com.quabetro.onethousandone.game.Suit
import com.quabetro.onethousandone.game.players.AIBase
import com.quabetro.onethousandone.game.players.PutInfo

@Deprecated("Use the new AI system", level = DeprecationLevel.ERROR)
class TopAI(ownerID: Int) : AIBase(ownerID) {
    override fun put(stackSize: Int, stack: ArrayList<Card>, hasToFit: Boolean, trumpSuit: Suit): PutInfo {
        val noCardInStack = stack.isEmpty()
        var card: Card? = null
        var canCallSuit = false

        if (noCardInStack) {
            // AI has to take the turn
            if (canCallASuit()) {
                val callSuit = highestCallableSuit
                if (callSuit != Suit.None) {
                    canCallSuit = true
                    // The Queen of the callable suit is always led here; the King is never chosen.
                    card = getCard(callSuit, Face.Queen)
                }
            }
        } else {
            // AI has to put a card
            if (hasToFit) {
                // AI has to fit the suit in the stack's first card
                val suit = stack.first().suit
                if (hasSuit(suit)) {
                    // AI has the suit
                    val suitCards = getOfSuit(suit)
                    // Winning is tested against the led card, stack.first(), only; other cards
                    // already in the stack are not compared.
                    val canWin = getWinningCards(suitCards, stack.first(), trumpSuit)
                    card = if (canWin.size > 0) getRandomFromList(canWin) else getRandomFromList(suitCards)
                } else {
                    // AI doesn't have the suit, therefore has to play any cards
                    card = getRandomFromList(hand)
                }
            } else {
                // AI can play any cards
                val canWin = getWinningCards(hand, stack.first(), trumpSuit)
                // Picks at random among winning cards rather than the cheapest one, so a high card
                // may be spent where a low one would win.
                card = if (canWin.size > 0) getRandomFromList(canWin) else getRandomFromList(hand)
            }
        }

        // Chosen card is null, emergency play a random card from the hand
        return if (card != null) {
            discard(card)
            PutInfo(card, call = canCallSuit)
        } else {
            val choice = getRandomFromList(hand)
            discard(choice)
            PutInfo(choice)

        }
    }
}
