package com.quabetro.onethousandone.game

enum class GameState {
    /**
     * There is one turn state for each of the Configuration.PLAYER_COUNT (4) players.
     */
    FirstTurn,          //  Waiting for first player's turn
    SecondTurn,         //  Waiting for second player's turn
    ThirdTurn,          //  Waiting for third player's turn
    FourthTurn,         //  Waiting for fourth player's turn
    CheckStack,         //  Checking what stack has and give point accordingly
    Draw,
    CleanUp,            //  Initiate round cleanup
    Update              //  Initiate event update
}
