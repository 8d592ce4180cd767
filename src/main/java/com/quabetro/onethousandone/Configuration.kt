package com.quabetro.onethousandone

/**
 * Central configuration for interesting information related to the game.
 */
object Configuration {
    /**
     * Sets the ranges IDS and ENEMY_IDS and ENEMY_COUNT below, so with 4 players those are 0..3,
     * 1..3 and 3.
     */
    const val PLAYER_COUNT = 4
    const val STACK_SIZE = 4
    const val PLAYER_MAX_HAND_CARD_COUNT = 5
    const val PLAYER_INITIAL_DRAW_COUNT = 5
    const val DECK_MINIMUM_CARD_COUNT = 4
    /**
     * A player needs 1001 points or more to win.
     */
    const val POINTS_NEEDED_TO_WIN = 1001
    /**
     * Supportive object that holds point values associated with every card suit.
     */
    object POINTS {
        const val SPADES = 80
        const val CLUBS = 100
        const val HEARTS = 60
        const val DIAMONDS = 40
    }
    /**
     * Supportive object that holds IDs associated with corresponding player.
     */
    object ID {
        const val PLAYER = 0
        const val ENEMY_ONE = 1
        const val ENEMY_TWO = 2
        const val ENEMY_THREE = 3
    }
    /**
     * Supportive object that holds Handler timings associated with game timing.
     */
    object HANDLER{
        const val DELAY: Long = 1000
        const val INTERVAL: Long = 750
    }
    /**
     * Supportive index list for players involved.
     * Indices with [ID.PLAYER] designator are refering to [Player].
     */
    val IDS = IntRange(ID.PLAYER, PLAYER_COUNT - 1)
    /**
     * Supportive index list for enemy only.
     */
    val ENEMY_IDS = IntRange(ID.ENEMY_ONE, PLAYER_COUNT - 1)
    /**
     * Number of enemies on the match.
     */
    const val ENEMY_COUNT = PLAYER_COUNT - 1
}
