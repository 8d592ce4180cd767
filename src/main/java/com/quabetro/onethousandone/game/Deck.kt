package com.quabetro.onethousandone.game

import kotlin.random.Random

/**
 * Deck is an object that holds the [Card] objects of every suit and face.
 */
class Deck {

    /**
     * Gets the number of [Card] inside [Deck], which is going to play.
     *
     * @return Number of [Card] that is remaining in [Deck].
     */
    val count: Int
        get() = cards.count()
    /**
     * Gets the information about whether [Deck] is empty.
     *
     * @return Boolean whether [Deck] is empty
     */
    val empty: Boolean
        get() = cards.isEmpty()
    /**
     * Fills up the [Deck] with all the built-in [Card].
     */
    fun fill() {
        // 4 real suits × 8 faces gives 32 cards. Cards are appended to what is already there, so
        // call clear() first to avoid duplicates.
        for(suit in Suit.values()) {
            if(suit != Suit.None) {
                for(face in Face.values()) {
                    val card = Card(suit, face)

                    cards.add(card)
                }
            }
        }
    }
    /**
     * Method shuffles the deck, to make it random, when [Deck] is filled up.
     */
    fun shuffle() {
        var randIndex: Int
        var card: Card

        // This is a Fisher–Yates pass: nextInt(index) picks from 0..index-1 and swaps that card
        // into slot index-1. With 0 or 1 cards the loop does nothing.
        for(index in count downTo 2) {
            randIndex = randomizer.nextInt(index)
            card = cards[randIndex]
            cards[randIndex] = cards[index - 1]
            cards[index - 1] = card
        }
    }
    /**
     * Method clears the entire [Deck].
     */
    fun clear() {
        cards.clear()
    }
    /**
     * Method draws a single random card from the [Deck].
     *
     * @return [Card] that is currently been drawn.
     */
    fun draw(): Card {
        // nextInt(0) throws IllegalArgumentException, so callers must check empty before drawing.
        val randIndex = randomizer.nextInt(count)
        val card = cards[randIndex]

        // Card does not override equals, so this removes exactly the card that was picked.
        cards.remove(card)

        return card
    }
    private val randomizer: Random = Random
    private val cards: MutableList<Card> = mutableListOf()
}
