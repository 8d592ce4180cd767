/*
 * Gives concrete AI players shared helpers for random picks, trump-call checks and trick
 * comparisons. A true result from Card.compareCard is treated as the second card beating the
 * first. That reading is used both to find the current winner of a stack and to filter the cards
 * that can beat it.
 */
package com.quabetro.onethousandone.game.players

import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Suit
import kotlin.random.Random

abstract class AIBase(ownerID: Int) : PlayerBase(ownerID, false) {
    private val randomizer = Random.Default

    /**
     * Returns a value in [min, max); for example rand(3) gives 0, 1 or 2, and max must exceed min
     * or nextInt throws.
     */
    protected fun rand(max: Int, min: Int = 0) = randomizer.nextInt(max - min) + min

    private fun canBeat(top: Card, other: Card, trump: Suit): Boolean {
        return Card.compareCard(top, other, trump)
    }

    protected fun canCallASuit(): Boolean {
        return Suit.values().any { suit ->
            suit != Suit.None && canCall(suit)
        }
    }

    protected val highestCallableSuit: Suit get() {
        // Checks in the fixed order Clubs, Spades, Hearts, Diamonds and returns None when no pair
        // is held.
        return if (canCall(Suit.Clubs)) Suit.Clubs
            else if (canCall(Suit.Spades)) Suit.Spades
            else if (canCall(Suit.Hearts)) Suit.Hearts
            else if (canCall(Suit.Diamonds)) Suit.Diamonds
            else Suit.None
    }

    protected fun getCallableSuits(): ArrayList<Suit> {
        return ArrayList(Suit.values().filter { canCall(it) })
    }

    protected val callStatus: Pair<Boolean, Suit> get() {
        val callableSuits = getCallableSuits()
        if(callableSuits.isEmpty())
            return Pair(false, Suit.None)

        // With several callable suits, one is picked at random.
        val suitToCall = if(callableSuits.size == 1) callableSuits.first()
                            else callableSuits[rand(callableSuits.size)]

        if(suitToCall == Suit.None)
            return Pair(false, Suit.None)

        return Pair(true, suitToCall)
    }

    abstract fun put(stackSize: Int, stack: ArrayList<Card>, hasToFit: Boolean, trumpSuit: Suit): PutInfo

    protected fun getStackWinningCard(stack: ArrayList<Card>, trumpSuit: Suit): Card {
        var topCard = stack.first()
        if(stack.size > 1)
            for(i in 1 until stack.size)
                // Keeps a running winner, so with three cards the last card that beats the current
                // leader wins.
                if(Card.compareCard(topCard, stack[i], trumpSuit))
                    topCard = stack[i]

        return topCard
    }

    protected fun getOfSuit(suit: Suit): ArrayList<Card> {
        return ArrayList(hand.filter{ it.suit == suit })
    }

    protected fun getRandomFromList(cards: ArrayList<Card>): Card {
        return cards[rand(cards.size)]
    }

    /**
     * Sorts the caller's own list in place by face and throws on an empty list.
     */
    protected fun getLowestFaceFromList(cards: ArrayList<Card>): Card {
        if(cards.size > 1)
            cards.sortBy { it.face }

        return cards.first()
    }

    protected fun getWinningCards(availableCards: ArrayList<Card>, toBeat: Card, trumpSuit: Suit): ArrayList<Card> {
        return ArrayList(availableCards.filter { canBeat(toBeat, it, trumpSuit) })
    }
}
