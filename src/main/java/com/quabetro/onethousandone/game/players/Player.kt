/*
 * A player with owner ID Configuration.ID.PLAYER and caller-chosen hand sorting.
 */
package com.quabetro.onethousandone.game.players

import com.quabetro.onethousandone.Configuration

class Player(sortCards: Boolean) : PlayerBase(Configuration.ID.PLAYER, sortCards)
