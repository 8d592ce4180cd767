/*
 * Lists the card suits, with None standing for no suit, and maps every suit to a localized name
 * and to and from an integer.
 */
package com.quabetro.onethousandone.game

import android.content.Context

import com.quabetro.onethousandone.R

enum class Suit {
    None,           //  0
    Diamonds,       //  1
    Hearts,         //  2
    Spades,         //  3
    Clubs;          //  4

    /**
     * Equals the ordinal, which matches the numbers in fromValue, so fromValue(s.value)
     * returns s.
     */
    val value: Int get() {
        return ordinal
    }

    /**
     * Needs a Context only to look up string resources; None gets a name of its own too.
     */
    fun toName(context: Context) : String {
        return when(this)
        {
            Diamonds -> context.getString(R.string.suit_diamonds)
            None -> context.getString(R.string.suit_none)
            Clubs -> context.getString(R.string.suit_clubs)
            Hearts -> context.getString(R.string.suit_hearts)
            Spades -> context.getString(R.string.suit_spades)
        }
    }

    companion object {
        fun fromValue(value: Int): Suit
        {
            // Any number outside 1 to 4, including 0 and negatives, yields None, so this lookup
            // never throws.
            return when (value) {
                1 -> Diamonds
                2 -> Hearts
                3 -> Spades
                4 -> Clubs
                else -> None
            }
        }
    }
}
