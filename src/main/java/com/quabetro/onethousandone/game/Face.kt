/*
 * Ranks card faces by declaration order, so Ten sits above King and only Ace outranks it.
 */
package com.quabetro.onethousandone.game

enum class Face {
    Seven,      //  0
    Eight,      //  1
    Nine,       //  2
    Jack,       //  3
    Queen,      //  4
    King,       //  5
    Ten,        //  6
    Ace;        //  7

    val value: Int get() {
        return ordinal
    }
}
