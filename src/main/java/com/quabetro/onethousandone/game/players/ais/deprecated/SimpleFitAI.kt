package com.quabetro.onethousandone.game.players.ais.deprecated

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Suit
import com.quabetro.onethousandone.game.players.AIBase
import com.quabetro.onethousandone.game.players.PutInfo

@Deprecated("Use the new AI system", level = DeprecationLevel.ERROR)
class SimpleFitAI(ownerID: Int) : AIBase(ownerID) {
    override fun put(stackSize: Int, stack: ArrayList<Card>, hasToFit: Boolean, trumpSuit: Suit): PutInfo {
        var card: Card
        // When hasToFit is true the stack must hold a card; first() on an empty list throws
        // NoSuchElementException.
        if (hasToFit) {
            val suit = stack.first().suit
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

        discard(card)

        // Never sets call, so this AI never calls a suit.
        return PutInfo(card)
    }
}
