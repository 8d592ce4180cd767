package com.quabetro.onethousandone.game.players.ais.deprecated

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Face
import com.quabetro.onethousandone.game.Suit
import com.quabetro.onethousandone.game.players.AIBase
import com.quabetro.onethousandone.game.players.PutInfo

@Deprecated("Use the new AI system", level = DeprecationLevel.ERROR)
class ExperimentalAI(ownerID: Int) : AIBase(ownerID) {
    override fun put(stackSize: Int, stack: ArrayList<Card>, hasToFit: Boolean, trumpSuit: Suit): PutInfo {
        val noCardInStack = stack.isEmpty()
        // card is non-nullable, so every branch below must assign it and no random fallback is
        // needed.
        var card: Card
        var canCallSuit = false

        if (noCardInStack) {
            // AI has to take the turn
            val status = callStatus
            // callStatus pairs a flag with a suit; the suit is read only when the flag is true.
            if (status.first) {
                canCallSuit = true
                card = getCard(status.second, Face.Queen)
            } else {
                // With nothing to call, the lead is the lowest face in hand instead of a random
                // card.
                card = getLowestFaceFromList(hand)
            }
        } else {
            // AI has to put a card
            if (hasToFit) {
                // AI has to fit the suit in the stack's first card
                val suit = stack.first().suit
                if (hasSuit(suit)) {
                    // AI has the suit
                    val suitCards = getOfSuit(suit)

                    // Get the top card to beat from the stack
                    val topOfStack = getStackWinningCard(stack, trumpSuit)

                    // Get the cards from the suit that can win
                    val canWin = getWinningCards(suitCards, topOfStack, trumpSuit)

                    // If there are cards that can win on the suit, use them, else, play the lowest
                    card = if (canWin.size > 0) getLowestFaceFromList(canWin) else getLowestFaceFromList(suitCards)
                } else {
                    // AI doesn't have the suit, therefore has to play any cards
                    card = getLowestFaceFromList(hand)
                }
            } else {
                // AI can play any cards
                val topOfStack = getStackWinningCard(stack, trumpSuit)
                val canWin = getWinningCards(hand, topOfStack, trumpSuit)
                card = if (canWin.size > 0) getLowestFaceFromList(canWin) else getLowestFaceFromList(hand)
            }
        }

        // Every path reaches here with a card, so exactly one card is discarded per put.
        discard(card)

        // call is true only when this AI led with the Queen of a callable suit.
        return PutInfo(card, call = canCallSuit)
    }
}
