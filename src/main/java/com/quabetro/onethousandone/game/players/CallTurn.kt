/*
 * Which card of an announced pair is played, King or Queen.
 */
package com.quabetro.onethousandone.game.players

enum class CallTurn {
    King,
    Queen
}
