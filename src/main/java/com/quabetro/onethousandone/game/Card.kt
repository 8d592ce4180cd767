package com.quabetro.onethousandone.game

import com.quabetro.onethousandone.Configuration

/**
 * Card objects are initiated on start of the game.
 *
 * @param suit Specific card suit
 * @param face Specific card face
 */
class Card(
    val suit: Suit,
    val face: Face  ) {

    /**
     * Returns generated string, associated with a specific card [Suit] and card [Face].
     */
    val textureIdentifier: String get() {
        // For example, Hearts and Ten give "HT". Suit.None adds nothing, so the result would be
        // the face alone.
        return "${fromSuit(suit)}${fromFace(face)}"
    }
    /**
     * -1 means no owner. The setter ignores any value outside Configuration.IDS (0..3), so once an
     * owner is set the card can never go back to -1.
     */
    var ownerID: Int = -1
        set(value) { field = if( value in Configuration.IDS ) value else field }
    
    companion object {
        fun fromSuit(suit: Suit) = when(suit)
        {
            Suit.None -> ""
            Suit.Diamonds -> "D"
            Suit.Hearts -> "H"
            Suit.Spades -> "S"
            Suit.Clubs -> "C"
        }

        fun fromFace(face: Face) = when(face) {
            Face.Seven -> "7"
            Face.Eight -> "8"
            Face.Nine -> "9"
            Face.Jack -> "J"
            Face.Queen -> "Q"
            Face.King -> "K"
            // Ten uses "T" so that every face is one character and each identifier for a real suit
            // is two characters.
            Face.Ten -> "T"
            Face.Ace -> "A"
        }
        /**
         * Returns true when [other] beats the [top] card, taking [trumpSuit] into account.
         */
        fun compareCard(top: Card, other: Card, trumpSuit: Suit) : Boolean {
            // Starting at false means the top card stands when other neither follows suit nor
            // plays trump.
            var result = false
            // Is there a trump suit?
            if( trumpSuit != Suit.None ) {
                // Are both are the trump suit?
                if (top.suit == trumpSuit && other.suit == trumpSuit)
                    // If they are both, then compare face.
                    result = compareFace(top.face, other.face)
                // Is first card is the trump suit, but second one is not?
                else if (top.suit == trumpSuit && other.suit != trumpSuit)
                    // First card wins. Return false.
                    result = false
                // Or is first card is NOT trump suit, but second one is?
                else if (top.suit != trumpSuit && other.suit == trumpSuit)
                    // Second card wins. Return true.
                    result = true
                // if NOT are both are the trump suit, while they are matching...
                else if (top.suit != trumpSuit && other.suit != trumpSuit && other.suit == top.suit)
                    // Then compare faces.
                    result = compareFace(top.face, other.face)
                // Otherwise, first card is already put
            }
            // Otherwise, first card is already put, when there is no trump suit
            else {
                // Are second card's suits are matching with the first card?
                if( other.suit == top.suit )
                    // If so, then compare face instead.
                    result = compareFace(top.face, other.face)
                // Otherwise, first card is already put
            }
            return  result
        }
        /**
         * Method retrieves [Card][Face] and [face][Face] information and compares their values.
         */
        private fun compareFace(top: Face, other: Face) : Boolean {
            // Faces rank by their order in Face, so a Ten (6) beats a King (5) and an Ace (7)
            // beats both.
            return other.value > top.value
        }
    }
    /**
     * Returns number of points based on associated [face][Face] of the card.
     */
    fun getPoints() : Int {
        // The points in one suit add up to 11+10+4+3+2 = 30, so the full 32-card deck holds 120.
        return when(face)
        {
            Face.Ace    -> 11
            Face.Ten    -> 10
            Face.King   -> 4
            Face.Queen  -> 3
            Face.Jack   -> 2
            else -> 0
        }
    }

}
