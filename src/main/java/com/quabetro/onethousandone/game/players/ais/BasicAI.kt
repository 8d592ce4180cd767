package com.quabetro.onethousandone.game.players.ais

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Suit
import com.quabetro.onethousandone.game.players.AI
import com.quabetro.onethousandone.game.players.CallTurn

class BasicAI(ownerID: Int): AI(ownerID) {
    override fun startTrick(): Card {
        return getRandomFromList(hand)
    }

    /**
     * Suit.None means no suit is forced, so any card in hand may be chosen, preferring the lowest
     * face among those that beat the stack's current winner.
     */
    override fun playCard(stack: ArrayList<Card>, suitToFit: Suit, trumpSuit: Suit): Card {
        // If suit has to be fit
        return if (suitToFit != Suit.None) {
            // If AI has the suit
            if (hasSuit(suitToFit)) {
                val suitCards = getOfSuit(suitToFit)
                // Get the top card to beat from the stack
                val topOfStack = getStackWinningCard(stack, trumpSuit)
                // Get the cards from the suit that can win
                val canWin = getWinningCards(suitCards, topOfStack, trumpSuit)
                // If there are cards that can win on the suit, use them, else, play the lowest
                if (canWin.size > 0) getLowestFaceFromList(canWin) else getLowestFaceFromList(suitCards)
            } else {
                // Without the forced suit this AI gives up on the trick and throws its lowest face
                // from the whole hand.
                getLowestFaceFromList(hand)
            }
        } else {
            val topOfStack = getStackWinningCard(stack, trumpSuit)
            val canWin = getWinningCards(hand, topOfStack, trumpSuit)
            if (canWin.size > 0) getLowestFaceFromList(canWin) else getLowestFaceFromList(hand)
        }
    }

    override fun couldCallASuit(): Boolean {
        return true
    }

    /**
     * first() throws NoSuchElementException on an empty list, so callers must offer at least one
     * suit.
     */
    override fun call(suits: ArrayList<Suit>): Suit {
        return suits.first()
    }

    /**
     * Always answers Queen.
     */
    override fun callTurn(): CallTurn {
        return CallTurn.Queen
    }
}
