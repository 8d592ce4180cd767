/*
 * Records the card a player put and, when call is true, that card's suit as the announced trump.
 */
package com.quabetro.onethousandone.game.players

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Suit

class PutInfo(val card: Card, call: Boolean = false) {
    val calledSuit: Suit = if(call) card.suit else Suit.None
    val calledTrumpSuit: Boolean
        get() {
            return calledSuit != Suit.None
        }
}
