package com.quabetro.onethousandone.game.players

class Player(sortCards: Boolean) : PlayerBase(0, sortCards)
