package com.quabetro.onethousandone.game

import com.quabetro.onethousandone.Configuration

import java.util.ArrayList

/**
 * Stack is a special type of container that can hold
 * multiple ( preferably four ) card amounts.
 */
class Stack {
    /**
     * Gets the number of [Card] inside [Stack], which might or might not play.
     *
     * @return Number of [Card] that is remaining in [Stack].
     */
    val count: Int
        get()   = cards.count()
    /**
     * Gets the information about whether [Stack] is empty.
     *
     * @return Boolean whether [Stack] is empty
     */
    val empty: Boolean
        get()   = cards.isEmpty()
    /**
     * Gets the points of the [Card] objects inside [Stack].
     *
     * @return Sum of card points that are in [Stack].
     */
    val trickPoints: Int
        get() {
            var points: Int = 0
            // For example, Ace, Ten, King and Seven give 11+10+4+0 = 25.
            cards.forEach { points += it.getPoints() }
            return points
        }

    /**
     * Property, that fetches the entire set of [card][Card] from [Stack].
     *
     * @return Entire set of [Card] elements.
     */
    val cards: ArrayList<Card> = ArrayList()

    /**
     * Method retrieves a [Card] object, located inside [cards];
     * Method returns NULL, when [index] is out of range.
     *
     * @param index Is a value that provides valid position within [Stack].
     * @return Object at position [index].
     */
    fun at(index: Int) : Card? {
        // Returns null instead of throwing, so callers may probe positions beyond count.
        return if ( index in 0 until cards.size ) cards[index] else null
    }
    /**
     * Adds a card on top of the [Stack]; when it is able to hold.
     *
     * @param card Valid card object that is going to be put.
     */
    fun put(card: Card) {
        // Once the stack holds STACK_SIZE (4) cards, further cards are dropped silently. Adding
        // straight to cards skips this limit.
        if( count < stackSize )
            cards.add(card)
    }
    /**
     * Clears entire data from [cards].
     */
    fun clear() {
        cards.clear()
    }

    val stackSize = Configuration.STACK_SIZE
}
