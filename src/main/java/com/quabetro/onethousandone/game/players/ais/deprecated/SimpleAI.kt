/*
 * Plays a random card from the hand on each turn, ignoring the stack, the fit rule and trump, then
 * discards that card.
 */
package com.quabetro.onethousandone.game.players.ais.deprecated

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Suit
import com.quabetro.onethousandone.game.players.AIBase
import com.quabetro.onethousandone.game.players.PutInfo

@Deprecated("Use the new AI system", level = DeprecationLevel.ERROR)
class SimpleAI(ownerID: Int) : AIBase(ownerID) {
    override fun put(stackSize: Int, stack: ArrayList<Card>, hasToFit: Boolean, trumpSuit: Suit): PutInfo {
        val card = getRandomFromList(hand)
        discard(card)
        // Only the card is passed, so the call flag keeps its default.
        return PutInfo(card)
    }
}
