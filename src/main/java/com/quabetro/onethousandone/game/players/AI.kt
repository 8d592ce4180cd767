/*
 * Runs an AI player's move for one trick by handing each choice to hooks that subclasses
 * implement, then removing the chosen card from the hand. An empty stack means the AI leads: it
 * may announce a King-Queen pair through couldCallASuit, call and callTurn, or otherwise lead
 * through startTrick. Any other stack makes it follow through playCard.
 */
package com.quabetro.onethousandone.game.players

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Face
import com.quabetro.onethousandone.game.Suit

abstract class AI(ownerID: Int) : AIBase(ownerID) {
    abstract fun callTurn() : CallTurn
    abstract fun couldCallASuit(): Boolean
    abstract fun call(suits: ArrayList<Suit>): Suit
    abstract fun startTrick(): Card
    abstract fun playCard(stack: ArrayList<Card>, suitToFit: Suit, trumpSuit: Suit): Card

    override fun put(stackSize: Int, stack: ArrayList<Card>, hasToFit: Boolean, trumpSuit: Suit): PutInfo {
        val noCard = stack.isEmpty()

        // start of the trick
        if(noCard) {
            // Can I call the trump?
            if(canCallASuit()) {
                // Should I call the trump?
                if(couldCallASuit()) {
                    val callableSuits = getCallableSuits()
                    val suit = call(callableSuits)
                    val turn = callTurn()
                    // getCard throws unless the suit returned by call still has the chosen face in
                    // hand, which holds for any suit from getCallableSuits.
                    val card = getCard(suit, if(turn == CallTurn.King) Face.King else Face.Queen)

                    discard(card)

                    return PutInfo(card, true)
                }
            }

            val card = startTrick()

            discard(card)

            return PutInfo(card)
        }

        // play card in the trick
        val suitToFit = if(hasToFit) stack.first().suit else Suit.None
        val card = playCard(stack, suitToFit, trumpSuit)

        discard(card)

        return PutInfo(card)
    }
}
