package com.quabetro.onethousandone.game.players

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Suit

class PutInfo(val card: Card, calledASuit: Boolean = false) {
    val calledSuit: Suit = if(calledASuit) card.suit else Suit.None
    val calledTrumpSuit: Boolean
        get() {
            return calledSuit != Suit.None
        }
}
