package com.quabetro.onethousandone.game.players.ais.deprecated

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Face
import com.quabetro.onethousandone.game.Suit
import com.quabetro.onethousandone.game.players.AIBase
import com.quabetro.onethousandone.game.players.PutInfo

/**
 * DeprecationLevel.ERROR makes any reference to this class outside it fail to compile.
 */
@Deprecated("Use the new AI system", level = DeprecationLevel.ERROR)
class BetterTopAI(ownerID: Int) : AIBase(ownerID) {
    override fun put(stackSize: Int, stack: ArrayList<Card>, hasToFit: Boolean, trumpSuit: Suit): PutInfo {
        val noCardInStack = stack.isEmpty()
        var card: Card? = null
        var canCallSuit = false

        // An empty stack means this AI leads. A card is set here only when a suit can be called;
        // otherwise card stays null and the random fallback below chooses the lead.
        if (noCardInStack) {
            // AI has to take the turn
            if (canCallASuit()) {
                val callSuit = highestCallableSuit
                if (callSuit != Suit.None) {
                    canCallSuit = true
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
                // Cards are tested against getStackWinningCard's pick rather than the led card, so
                // a later trump or higher card in the stack counts.
                val canWin = getWinningCards(hand, topOfStack, trumpSuit)
                card = if (canWin.size > 0) getLowestFaceFromList(canWin) else getLowestFaceFromList(hand)
            }
        }

        // Chosen card is null, emergency play a random card from the hand
        return if (card != null) {
            // Discarding here means put both chooses the card and removes it from the hand.
            discard(card)
            PutInfo(card, call = canCallSuit)
        } else {
            val choice = getRandomFromList(hand)
            discard(choice)
            // The fallback never passes call, so PutInfo's default is used even on a lead.
            PutInfo(choice)
        }
    }
}
