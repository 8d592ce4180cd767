package com.quabetro.onethousandone.game.players.ais.deprecated

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Face
import com.quabetro.onethousandone.game.Suit
import com.quabetro.onethousandone.game.players.AIBase
import com.quabetro.onethousandone.game.players.PutInfo

@Deprecated("Use the new AI system", level = DeprecationLevel.ERROR)
class RandomAI(ownerID: Int) : AIBase(ownerID) {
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
                    // Only a result of 1 leads the King; any other value leads the Queen of the
                    // called suit.
                    val playKing = rand(2) == 1
                    card = if (playKing) {
                        getCard(callSuit, Face.King)
                    } else {
                        getCard(callSuit, Face.Queen)
                    }
                }
            }
        } else {
            // AI has to put a card
            if (hasToFit) {
                // AI has to fit the suit in the stack's first card
                val suit = stack.first().suit
                // Follows suit when possible, but picks at random within the suit with no attempt
                // to win.
                card = if (hasSuit(suit)) {
                    // AI has the suit
                    getRandomFromList(getOfSuit(suit))
                } else {
                    // AI doesn't have the suit, therefore has to play any cards
                    getRandomFromList(hand)
                }
            } else {
                // AI can play any cards
                card = getRandomFromList(hand)
            }
        }

        // Chosen card is null, emergency play a random card from the hand
        return if (card != null) {
            discard(card)
            PutInfo(card, call = canCallSuit)
        } else {
            // Reached when leading without a callable suit, so every such lead is random and sends
            // no call.
            val choice = getRandomFromList(hand)
            discard(choice)
            PutInfo(choice)

        }
    }
}
