/*
 * Pairs a name with the AI that chooses this player's cards.
 */
package com.quabetro.onethousandone.game.players

class Enemy(val name: String, val ai: AI)
