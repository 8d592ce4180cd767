/*
 * Runs a trick-taking card game on one screen between the human player and
 * Configuration.ENEMY_COUNT AI enemies, and keeps score over several rounds. onCreate wires the
 * views, deals from a shuffled Deck and posts gameLoop on a main-thread Handler. gameLoop then
 * reposts itself every INTERVAL and steps gameState through four turn states, CheckStack, Draw,
 * CleanUp and Update. The human's moves do not pass through the loop: the card and suit-call click
 * listeners put cards on the shared stack and advance curPlayer and gameState themselves, while
 * the loop idles on the player's turn. The gameRunning flag pauses the loop while a modal dialog
 * is open or the activity is in the background. updateActivity redraws every view from the shared
 * deck, stack, hands, trumpSuit, points and roundPoints.
 */
package com.quabetro.onethousandone

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Deck
import com.quabetro.onethousandone.game.Face
import com.quabetro.onethousandone.game.GameState
import com.quabetro.onethousandone.game.Stack
import com.quabetro.onethousandone.game.Suit
import com.quabetro.onethousandone.game.players.Enemy
import com.quabetro.onethousandone.game.players.Player
import com.quabetro.onethousandone.game.players.ais.BasicAI
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

class MainActivity : AppCompatActivity() {
    private lateinit var deck: Deck
    private lateinit var stack: Stack
    private var curRound = 0
    /**
     * The human is ID 0, which owns points[0] and tvPoints[0]; an enemy with ID n is enemies[n -
     * 1], so enemy IDs run from 1 upward.
     */
    private var curPlayer = 0 // player ID of current player that is on turn
    /**
     * Only a gate: gameLoop keeps being rescheduled while this is false, but it does no game work
     * until it is set back to true.
     */
    private var gameRunning = false  // is game currently going on??
    /**
     * Moved only by advanceGameState, apart from setupGame resetting it to FirstTurn.
     */
    private var gameState = GameState.FirstTurn // initial game state
    private var trumpSuit = Suit.None // current trump suit
    /**
     * The Kotlin default Random object; it picks which player leads the first turn of each round.
     */
    private val randomizer = Random // used for picking random player to start a game

    // reference to player user
    private lateinit var player: Player

    // reference to enemies
    private lateinit var enemies: Array<Enemy>

    // points that are gained during current round
    private lateinit var roundPoints: IntArray

    // points gained during entire game
    private lateinit var points: IntArray

    // points for every color when called as trump suit
    private lateinit var suitPoints: IntArray

    // reference to Stack Layout ImageViews
    private lateinit var ivStack: Array<ImageView>

    // reference to Player Hand Layout ImageViews
    private lateinit var ivPlayer: Array<ImageView>

    // reference to buttons that can call a specific suit
    private lateinit var callButtons: Array<Button>

    // reference to TextViews that show names of enemies
    private lateinit var tvEnemies: Array<TextView>

    // reference to TextViews that show points of the entire game and of the current round
    private lateinit var tvPoints: Array<TextView>

    // reference to TextViews that show names in which order cards on stack were played
    private lateinit var tvTurnOrder: Array<TextView>

    // reference to TextView which shows remaining cards inside deck
    private lateinit var tvDeck: TextView

    // reference to TextView which shows current trump suit
    private lateinit var tvCurTrumpSuit: TextView

    /**
     * Bound to the main looper, so gameLoop runs on the UI thread, the same thread as the click
     * listeners and dialog callbacks; game state is never touched by two threads at once.
     */
    private lateinit var handler: Handler

    /**
     * A single Runnable instance, so that removeCallbacks in onDestroy can find and cancel the
     * pending post.
     */
    private val gameLoopRunnable = Runnable { gameLoop() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The order must follow the Suit values minus one, because playerAddSuitPoints reads
        // suitPoints[suit.value - 1] and the call buttons below are built in the same diamonds,
        // hearts, spades, clubs order.
        suitPoints = intArrayOf(
            Configuration.POINTS.DIAMONDS,
            Configuration.POINTS.HEARTS,
            Configuration.POINTS.SPADES,
            Configuration.POINTS.CLUBS
        )
        stack = Stack()

        ivStack = arrayOf(
            findViewById(R.id.ivStackOne),
            findViewById(R.id.ivStackTwo),
            findViewById(R.id.ivStackThree),
            findViewById(R.id.ivStackFour)
        )
        // Clears any image the layout shows, so the stack slots start empty.
        for (imageView in ivStack) imageView.setImageDrawable(null)

        ivPlayer = arrayOf(
            findViewById(R.id.ivPlayerOne),
            findViewById(R.id.ivPlayerTwo),
            findViewById(R.id.ivPlayerThree),
            findViewById(R.id.ivPlayerFour),
            findViewById(R.id.ivPlayerFive)
        )
        // Each slot passes its own position as the hand index; for example, tapping ivPlayerThree
        // calls playerTapCard(2).
        for ((i, imageView) in ivPlayer.withIndex()) imageView.setOnClickListener { playerTapCard(i) }

        callButtons = arrayOf(
            findViewById(R.id.btnCallDiamonds),
            findViewById(R.id.btnCallHearts),
            findViewById(R.id.btnCallSpades),
            findViewById(R.id.btnCallClubs)
        )
        // Button i calls the suit with value i + 1; for example, btnCallSpades at index 2 calls
        // Suit.fromValue(3).
        for ((i, button) in callButtons.withIndex()) button.setOnClickListener { playerCallSuit(Suit.fromValue(i + 1)) }

        tvDeck = findViewById(R.id.tvDeck)
        tvCurTrumpSuit = findViewById(R.id.tvCurTrumpSuit)

        tvEnemies = arrayOf(
            findViewById(R.id.tvEnemyOne),
            findViewById(R.id.tvEnemyTwo),
            findViewById(R.id.tvEnemyThree)
        )

        tvPoints = arrayOf(
            findViewById(R.id.tvPointsPlayer),
            findViewById(R.id.tvPointsEnemyOne),
            findViewById(R.id.tvPointsEnemyTwo),
            findViewById(R.id.tvPointsEnemyThree)
        )

        tvTurnOrder = arrayOf(
            findViewById(R.id.tvStackOne),
            findViewById(R.id.tvStackTwo),
            findViewById(R.id.tvStackThree),
            findViewById(R.id.tvStackFour)
        )

        deck = Deck()
        deck.fill()
        // Shuffles only if fill produced cards.
        if (!deck.empty) deck.shuffle()

        val namesEnemies = resources.getStringArray(R.array.names_enemies)
        // Draws ENEMY_COUNT distinct random indices into the name array, so no two enemies get the
        // same name.
        val namesIndices = ThreadLocalRandom.current().ints(0, namesEnemies.size).distinct().limit(Configuration.ENEMY_COUNT.toLong()).toArray()

        var enemys = mutableListOf<Enemy>()
        for (i in 0..<Configuration.ENEMY_COUNT) {
            val enemyName = namesEnemies[namesIndices[i]]
            tvEnemies[i].text = enemyName

            // i + 1 is the value curPlayer holds when it is this enemy's turn, since
            // enemies[curPlayer - 1] selects the enemy.
            val ai = BasicAI(i + 1)
            enemys.add(Enemy(enemyName, ai))
        }
        enemies = enemys.toTypedArray()

        // The hand-sorting choice comes from the menu intent and defaults to false when the extra
        // is missing.
        val sortCards: Boolean = intent.getBooleanExtra(MainMenuActivity.INTENT_SORT_CARDS, false)
        player = Player(sortCards)
        // Must come after the enemies and the player exist, because drawPlayers deals to both.
        drawPlayers(Configuration.PLAYER_INITIAL_DRAW_COUNT)

        curRound = 1
        roundPoints = intArrayOf(0, 0, 0, 0)
        points = intArrayOf(0, 0, 0, 0)

        // Gives a value from 0 to PLAYER_COUNT - 1, so the human is as likely to lead as any
        // enemy.
        curPlayer = randomizer.nextInt(Configuration.PLAYER_COUNT)
        updateActivity()

        handler = Handler(Looper.getMainLooper())

        // The first tick comes only after DELAY. Setting gameRunning below is still in time,
        // because the posted Runnable cannot run before onCreate returns on this same thread.
        handler.postDelayed(
            gameLoopRunnable,
            Configuration.HANDLER.DELAY
        )

        gameRunning = true
    }

    override fun onStop() {
        super.onStop()

        // Pauses the loop; the posted Runnable keeps polling at INTERVAL until onResume sets the
        // flag again.
        gameRunning = false
    }

    override fun onDestroy() {
        super.onDestroy()

        gameRunning = false
        // Without this, the Runnable would keep reposting itself on the main looper after the
        // activity is gone.
        handler.removeCallbacks(gameLoopRunnable)
    }

    override fun onPause() {
        super.onPause()

        // onPause and onResume toggle the same flag, so the game freezes while the activity is not
        // in the foreground.
        gameRunning = false
    }

    override fun onResume() {
        super.onResume()

        gameRunning = true
    }

    /**
     * Resets hands, stack, deck and trump, deals again and picks a new random leader. It leaves
     * points and roundPoints untouched, so its callers must update the score first.
     */
    private fun setupGame() {
        gameState = GameState.FirstTurn
        for (i in 0..<Configuration.ENEMY_COUNT) enemies[i].ai.discardAll()
        player.discardAll()
        stack.clear()
        deck.clear()

        deck.fill()
        if (!deck.empty) deck.shuffle()
        drawPlayers(Configuration.PLAYER_INITIAL_DRAW_COUNT)

        trumpSuit = Suit.None

        curPlayer = randomizer.nextInt(Configuration.PLAYER_COUNT)
        updateActivity()

        gameRunning = true
    }

    /**
     * Clears the total scores. roundPoints were already zeroed by addRoundPoints in the game-end
     * branch before its dialog offers a new game.
     */
    private fun newGame() {
        // TODO what if a game is already active???
        gameRunning = false

        curRound = 1
        points = intArrayOf(0, 0, 0, 0)
        setupGame()
    }

    /**
     * Adds this round's points to the totals before setupGame deals again. For example, a player
     * on 300 who took 85 this round starts the next round on 385, with 0 round points.
     */
    private fun newRound() {
        // TODO what if a game is already active???
        gameRunning = false

        curRound++
        addRoundPoints()
        setupGame()
    }

    private fun advancePlayer() {
        // Wraps around: with PLAYER_COUNT 4, ID 3 is followed by ID 0. The views are refreshed so
        // the turn-order labels follow the change.
        curPlayer++
        if (curPlayer == Configuration.PLAYER_COUNT) {
            curPlayer = 0
        }
        updateActivity()
    }

    /**
     * A fixed cycle. After four turns the trick is settled, cards are drawn, the stack is cleared,
     * and Update either ends the round or returns to FirstTurn.
     */
    private fun advanceGameState() {
        when (gameState) {
            GameState.FirstTurn -> gameState = GameState.SecondTurn
            GameState.SecondTurn -> gameState = GameState.ThirdTurn
            GameState.ThirdTurn -> gameState = GameState.FourthTurn
            GameState.FourthTurn -> gameState = GameState.CheckStack
            GameState.CheckStack -> gameState = GameState.Draw
            GameState.Draw -> gameState = GameState.CleanUp
            GameState.CleanUp -> gameState = GameState.Update
            GameState.Update -> gameState = GameState.FirstTurn
        }
    }

    /**
     * Deals one card at a time, every enemy before the human, count times; Draw uses count 1 to
     * give each player a single card after a trick.
     */
    private fun drawPlayers(count: Int) {
        for (i in 0..<count) {
            for (j in 0..<Configuration.ENEMY_COUNT) enemies[j].ai.draw(deck.draw())
            player.draw(deck.draw())
        }
    }

    /**
     * For example, points 120 plus roundPoints 40 becomes 160, and roundPoints goes back to 0, so
     * calling this twice cannot count a round twice.
     */
    private fun addRoundPoints() {
        for (i in 0..<Configuration.PLAYER_COUNT) {
            points[i] += roundPoints[i]
            roundPoints[i] = 0
        }
    }

    /**
     * Credits the value of the called suit to that player's round score and returns it so the
     * caller can show it in a dialog.
     */
    private fun playerAddSuitPoints(id: Int, suit: Suit): Int {
        val extraPoints = suitPoints[suit.value - 1]
        roundPoints[id] += extraPoints

        return extraPoints
    }

    // ------------------------------------------------- GAME LOOP ------------------------------------------------- //
    private fun gameLoop() {

        // keep polling while the game is paused
        if (!gameRunning) {
            // Reposts at INTERVAL and returns, so a paused game costs one check per interval and
            // resumes on the first tick after gameRunning is set again.
            handler.postDelayed(
                gameLoopRunnable,
                Configuration.HANDLER.INTERVAL
            )
            return
        }

        /*
            prepare required information that might
            get passed to enemies for their turn
        */
        val stackSize = stack.stackSize
        // Read before this tick's card is put, so an enemy sees only the cards played before its
        // own.
        val listCards = stack.cards
        // Following suit is enforced only once a card leads the trick and the deck is empty;
        // playerTapCard applies the same test to the human.
        val hasToFit = (stack.count > 0 && deck.empty)

        // ------------------------------------------------- GAME LOGIC ------------------------------------------------- //
        // state is one of the first 4 turns
        // this block is called in every turn
        if (gameState == GameState.FirstTurn ||
            gameState == GameState.SecondTurn ||
            gameState == GameState.ThirdTurn ||
            gameState == GameState.FourthTurn
        ) {
            // Logic for Enemies
            if (curPlayer > Configuration.ID.PLAYER) {
                // Runs only when curPlayer is an enemy. On the human's turn this block does
                // nothing and the loop just keeps ticking until a click handler moves curPlayer
                // on.
                val putInfo = enemies[curPlayer - 1].ai.put(stackSize, listCards, hasToFit, trumpSuit)

                // card put on stack
                val card = putInfo.card

                // did enemy call a trumpsuit
                val calledTrumpSuit = putInfo.calledTrumpSuit
                val calledSuit = putInfo.calledSuit

                // put card on stack
                stack.put(card)

                // A call counts only if a real suit comes with it; the enemy then sets the trump
                // and gains that suit's points.
                if (calledTrumpSuit && calledSuit != Suit.None) {
                    trumpSuit = calledSuit

                    // add points for calling trump suit
                    val extraPoints = playerAddSuitPoints(curPlayer, calledSuit)

                    // Stops the loop while the dialog is up; the dismiss listener restarts it once
                    // the OK button closes the non-cancelable dialog.
                    gameRunning = false
                    val alertDialog = AlertDialog
                        .Builder(this)
                        .setTitle(R.string.dialog_title_suit_was_called)
                        .setCancelable(false)
                        .setMessage(
                            getString(
                                R.string.dialog_text_suit_called,
                                enemies[curPlayer - 1].name,
                                calledSuit.toName(this),
                                extraPoints
                            )
                        )
                        .setPositiveButton(R.string.dialog_button_ok, { _, _ -> })
                        .setOnDismissListener { _ -> gameRunning = true }
                        .create()
                    alertDialog.show()
                }

                // The player and state advance right after the card is put, while the dialog may
                // still be open, so the next tick continues from the following turn.
                advancePlayer()
                advanceGameState()
            }
            // Logic for Player is handled via playerTapCard and playerCallSuit -> Player needs to put a card/call suit themselves
        } else if (gameState == GameState.CheckStack) {
            // check if stack is full -> necessary data may be corrupted
            if (stack.count == stack.stackSize) {

                // After a full stack the turn order has wrapped back to whoever led, so curPlayer
                // starts as the leader. Each later card that compareCard reports as beating the
                // current best replaces it and passes the trick to that card's owner.
                var topCard = stack.at(0)!!
                var nextPlayer = curPlayer
                for (i in 1..<stack.stackSize) {
                    val card = stack.at(i)!!

                    if (Card.compareCard(topCard, card, trumpSuit)) {
                        topCard = card
                        nextPlayer = topCard.ownerID
                    }
                }
                // The whole trick's points go to the winner, and the winner becomes curPlayer and
                // leads the next trick.
                val newPoints = stack.trickPoints
                roundPoints[nextPlayer] += newPoints

                curPlayer = nextPlayer
                advanceGameState()

                // Both the OK button and the dismiss listener restart the loop; the dialog cannot
                // be cancelled, so OK is the only way to close it.
                gameRunning = false
                // ENEMY_IDS decides whether the winner is an enemy; any other ID is treated as the
                // human and shown with the directed player name.
                val correctName = if (curPlayer in Configuration.ENEMY_IDS) enemies[curPlayer - 1].name else getString(
                    R.string.name_player_directed
                )
                val alertDialog = AlertDialog
                    .Builder(this)
                    .setTitle(R.string.dialog_title_trick)
                    .setCancelable(false)
                    .setMessage(
                        getString(
                            R.string.dialog_text_trick_won,
                            correctName,
                            newPoints
                        )
                    )
                    .setPositiveButton(R.string.dialog_button_ok, { _, _ -> gameRunning = true })
                    .setOnDismissListener { _ -> gameRunning = true }
                    .create()
                alertDialog.show()
            } else {
                // The state is left at CheckStack, so the check repeats on every tick and the
                // stack contents are logged each time.
                Log.e("gameLoop", "stack.count != stack.stackSize")

                for (card in stack.cards) {
                    Log.d("gameLoop", "Card on Stack: " + card.textureIdentifier + " from " + card.ownerID)
                }
            }
        } else if (gameState == GameState.Draw) {
            // draw card to replenish hand when deck is not empty
            if (deck.count >= Configuration.DECK_MINIMUM_CARD_COUNT) drawPlayers(1)

            advanceGameState()
        } else if (gameState == GameState.CleanUp) {
            // Clearing the stack here, after CheckStack has scored it, lets the trick's cards stay
            // visible while its dialog is open.
            stack.clear()
            updateActivity()

            advanceGameState()
        } else if (gameState == GameState.Update) {
            // A round ends only when the deck and all four hands are empty; enemies 0 to 2 are
            // checked one by one.
            if (deck.empty && player.isHandEmpty() && enemies[0].ai.isHandEmpty() && enemies[1].ai.isHandEmpty() && enemies[2].ai.isHandEmpty()) {
                gameRunning = false

                // A tentative total that includes this round without committing it, so that only
                // the winning branch calls addRoundPoints.
                val correctPoints = intArrayOf(
                    points[0] + roundPoints[0],
                    points[1] + roundPoints[1],
                    points[2] + roundPoints[2],
                    points[3] + roundPoints[3]
                )

                // one of the 4 players has reached 1001 points
                val someoneWon = correctPoints.any { it >= Configuration.POINTS_NEEDED_TO_WIN }
                if (someoneWon) {
                    addRoundPoints()
                    updateActivity()

                    // set winner index depending on points
                    val winner = points.indexOf(points.max())
                    val message = if (winner == Configuration.ID.PLAYER) getString(R.string.dialog_text_won_player, curRound)
                    else getString(R.string.dialog_text_won_ai, enemies[winner - 1].name, curRound)
                    // display results/points of round
                    var message2 =
                        message + "\n\n" + getString(R.string.dialog_text_game_overview_player, points[0])
                    for (i in Configuration.ENEMY_IDS) {
                        message2 += '\n' + getString(
                            R.string.dialog_text_overview_ai,
                            enemies[i - 1].name,
                            points[i]
                        )
                    }

                    // The loop stays paused: yes calls newGame, whose setupGame sets gameRunning
                    // to true again, and no finishes the activity. Meanwhile the repost at the end
                    // still keeps ticking.
                    val alertDialog = AlertDialog
                        .Builder(this)
                        .setTitle(R.string.dialog_title_game_end)
                        .setCancelable(false)
                        .setMessage(message2 + "\n\n" + getString(R.string.dialog_text_game_overview_question))
                        .setPositiveButton(R.string.dialog_button_yes, { _, _ -> newGame() })
                        .setNegativeButton(R.string.dialog_button_no, { _, _ -> finish() })
                        .create()
                    alertDialog.show()
                } else {
                    // display results/points of round
                    var message =
                        getString(R.string.dialog_text_round_overview_player, curRound, roundPoints[0])
                    for (i in Configuration.ENEMY_IDS) {
                        message += '\n' + getString(
                            R.string.dialog_text_overview_ai,
                            enemies[i - 1].name,
                            roundPoints[i]
                        )
                    }

                    val alertDialog = AlertDialog
                        .Builder(this)
                        .setTitle(R.string.dialog_title_round_end)
                        .setCancelable(false)
                        .setMessage(message)
                        .setPositiveButton(R.string.dialog_button_ok, { _, _ -> })
                        .create()
                    alertDialog.show()

                    // show does not block, so the next round is dealt and the loop resumes,
                    // because setupGame sets gameRunning, while the round summary is still on
                    // screen.
                    newRound()
                }
            } else {
                // Not the end of the round: moves from Update back to FirstTurn for the next
                // trick.
                advanceGameState()
            }
        }

        // Each active tick handles one state step, then schedules the next one.
        handler.postDelayed(
            gameLoopRunnable,
            Configuration.HANDLER.INTERVAL
        )
    }

    // ------------------------------------------------- GAME ACTIONS ------------------------------------------------- //
    private fun playerTapCard(index: Int) {
        // tapped on an ImageView which is part of player hand
        if (index < 0 || index >= player.count || curPlayer != Configuration.ID.PLAYER || gameState > GameState.FourthTurn) return

        // A full stack takes no more cards until CheckStack and CleanUp have handled it.
        if (stack.count < stack.stackSize) {
            val hasToFit = (stack.count > 0 && deck.empty)
            // Once the deck is empty, the lead card's suit limits which cards the human may play.
            if (hasToFit) {
                val topSuit = stack.at(0)!!.suit
                val playerCardSuit = player.at(index)!!.suit
                // highest rule
                if (topSuit == playerCardSuit) {
                    val card = player.at(index)!!
                    stack.put(card)
                    player.discard(card)

                    updateActivity()

                    advancePlayer()
                    advanceGameState()
                } else {
                    val hasSuit = player.hasSuit(topSuit)
                    // A player who holds the lead suit may play only that suit or a trump; any
                    // other card brings up an info dialog and changes nothing.
                    if (hasSuit) {
                        // has to follow suit unless a trump is played
                        if (playerCardSuit != trumpSuit) {
                            val strSuit = topSuit.toName(this)
                            val alertDialog = AlertDialog
                                .Builder(this)
                                .setTitle(R.string.dialog_title_info)
                                .setCancelable(false)
                                .setMessage(getString(R.string.dialog_text_have_to_fit, strSuit))
                                .setPositiveButton(R.string.dialog_button_ok, { _, _ -> })
                                .create()
                            alertDialog.show()
                        } else {
                            val card = player.at(index)!!
                            stack.put(card)
                            player.discard(card)

                            updateActivity()

                            advancePlayer()
                            advanceGameState()
                        }
                    } else {
                        val card = player.at(index)!!
                        stack.put(card)
                        player.discard(card)

                        updateActivity()

                        advancePlayer()
                        advanceGameState()
                    }
                }
            } else {
                // While the deck still has cards, any card may be played.
                val card = player.at(index)!!
                stack.put(card)
                player.discard(card)

                updateActivity()

                advancePlayer()
                advanceGameState()
            }
        }
    }

    private fun playerCallSuit(suit: Suit) {
        // when a player calls a suit, they control the current trump suit...

        if (curPlayer != Configuration.ID.PLAYER || gameState > GameState.FourthTurn || !player.canCall(suit) || !stack.empty) {
            val alertDialog = AlertDialog
                .Builder(this)
                .setTitle(R.string.dialog_title_info)
                .setCancelable(false)
                .setMessage(R.string.dialog_text_not_allowed_to_call)
                .setPositiveButton(R.string.dialog_button_ok, { _, _ -> })
                .create()
            alertDialog.show()
            return
        }

        val strSuit = suit.toName(this)
        // The trump and its points are set at once, before the dialog below chooses which card
        // leads.
        trumpSuit = suit

        // always allocate correct amount of points for call
        val extraPoints = playerAddSuitPoints(Configuration.ID.PLAYER, suit)

        // The dialog cannot be cancelled, so the human must lead the King or the Queen of the
        // called suit; each button puts that card and moves to the next player.
        val alertDialog = AlertDialog
            .Builder(this)
            .setTitle(R.string.dialog_title_call_suit)
            .setCancelable(false)
            .setMessage(
                getString(
                    R.string.dialog_text_call_suit_choose_card,
                    strSuit,
                    extraPoints
                )
            )
            .setPositiveButton(R.string.dialog_button_king, { _, _ ->
                val card = player.getCard(suit, Face.King)

                stack.put(card)
                player.discard(card)

                updateActivity()

                advancePlayer()
            })
            .setNegativeButton(R.string.dialog_button_queen, { _, _ ->
                val card = player.getCard(suit, Face.Queen)

                stack.put(card)
                player.discard(card)

                updateActivity()

                advancePlayer()
            })
            .create()
        alertDialog.show()
        // Runs as soon as the dialog is shown, not when a button is pressed. gameRunning stays
        // true, but the loop idles because curPlayer still points at the human until a button
        // calls advancePlayer.
        advanceGameState()
    }

    // ------------------------------------------------- UPDATE ACTIVITY ------------------------------------------------- //

    // Update text views which contains names in which order players played their cards on the stack
    private fun updateStackNames() {
        // The difference gives the ID of whoever led the trick, and the four labels list the
        // players from the leader onward. For example, curPlayer 3 with two cards on the stack
        // gives 1, so enemies[0] is shown first and the human last. Other differences match no
        // branch and leave the labels unchanged.
        when (curPlayer - stack.count) {
            0 -> {
                tvTurnOrder[0].setText(R.string.name_player_formal)
                tvTurnOrder[1].text = enemies[0].name
                tvTurnOrder[2].text = enemies[1].name
                tvTurnOrder[3].text = enemies[2].name
            }

            1 -> {
                tvTurnOrder[0].text = enemies[0].name
                tvTurnOrder[1].text = enemies[1].name
                tvTurnOrder[2].text = enemies[2].name
                tvTurnOrder[3].setText(R.string.name_player_formal)
            }

            2 -> {
                tvTurnOrder[0].text = enemies[1].name
                tvTurnOrder[1].text = enemies[2].name
                tvTurnOrder[2].setText(R.string.name_player_formal)
                tvTurnOrder[3].text = enemies[0].name
            }

            3 -> {
                tvTurnOrder[0].text = enemies[2].name
                tvTurnOrder[1].setText(R.string.name_player_formal)
                tvTurnOrder[2].text = enemies[0].name
                tvTurnOrder[3].text = enemies[1].name
            }
        }
    }

    private fun updateActivity() {
        // update Stack, Player Hand and Deck
        for (i in 0..<stack.stackSize) {
            val card = stack.at(i)
            if (card != null) ivStack[i].setImageDrawable(getDrawable(card.textureIdentifier))
            else ivStack[i].setImageDrawable(null)
        }

        // Every slot up to PLAYER_MAX_HAND_CARD_COUNT is redrawn, and slots past the end of the
        // hand are blanked; ivPlayer holds five views.
        for (i in 0..<Configuration.PLAYER_MAX_HAND_CARD_COUNT) {
            val card = player.at(i)
            if (card != null) ivPlayer[i].setImageDrawable(getDrawable(card.textureIdentifier))
            else ivPlayer[i].setImageDrawable(null)
        }

        tvDeck.text = getString(R.string.deck_count_text, deck.count)

        // update current trump suit
        tvCurTrumpSuit.text = getString(R.string.text_current_trump_suit, trumpSuit.toName(this))

        // update names on stack
        updateStackNames()

        // update points
        for (i in 0..<Configuration.PLAYER_COUNT) tvPoints[i].text =
            getString(R.string.text_points, points[i], roundPoints[i])

        // highlight/enable suit call buttons if player can actually call that specific suit
        val canCall = arrayOf(
            player.canCall(Suit.Diamonds),
            player.canCall(Suit.Hearts),
            player.canCall(Suit.Spades),
            player.canCall(Suit.Clubs)
        )
        // A suit that cannot be called gets black text and becomes unclickable; a callable suit
        // stays clickable even outside the human's turn, where playerCallSuit refuses it with a
        // dialog.
        for (i in callButtons.indices) {
            if (canCall[i]) {
                callButtons[i].setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                callButtons[i].setTextColor(ContextCompat.getColor(this, R.color.black))
            }
            callButtons[i].setClickable(canCall[i])
        }
    }

    // generate Drawables for ImageViews based on their texture identifiers
    private fun getDrawable(textureIdentifier: String): Drawable {
        // Overloads the framework method with a String parameter. The 32 identifiers, each a suit
        // letter followed by a rank character, map onto drawables of the same lowercase name, and
        // any unknown identifier falls back to cb_green. The !! throws if a resource lookup
        // returns null.
        return when (textureIdentifier) {
            "CT" -> ContextCompat.getDrawable(this, R.drawable.ct)!!
            "CJ" -> ContextCompat.getDrawable(this, R.drawable.cj)!!
            "CQ" -> ContextCompat.getDrawable(this, R.drawable.cq)!!
            "CK" -> ContextCompat.getDrawable(this, R.drawable.ck)!!
            "CA" -> ContextCompat.getDrawable(this, R.drawable.ca)!!
            "C7" -> ContextCompat.getDrawable(this, R.drawable.c7)!!
            "C8" -> ContextCompat.getDrawable(this, R.drawable.c8)!!
            "C9" -> ContextCompat.getDrawable(this, R.drawable.c9)!!
            "HT" -> ContextCompat.getDrawable(this, R.drawable.ht)!!
            "HJ" -> ContextCompat.getDrawable(this, R.drawable.hj)!!
            "HQ" -> ContextCompat.getDrawable(this, R.drawable.hq)!!
            "HK" -> ContextCompat.getDrawable(this, R.drawable.hk)!!
            "HA" -> ContextCompat.getDrawable(this, R.drawable.ha)!!
            "H7" -> ContextCompat.getDrawable(this, R.drawable.h7)!!
            "H8" -> ContextCompat.getDrawable(this, R.drawable.h8)!!
            "H9" -> ContextCompat.getDrawable(this, R.drawable.h9)!!
            "ST" -> ContextCompat.getDrawable(this, R.drawable.st)!!
            "SJ" -> ContextCompat.getDrawable(this, R.drawable.sj)!!
            "SQ" -> ContextCompat.getDrawable(this, R.drawable.sq)!!
            "SK" -> ContextCompat.getDrawable(this, R.drawable.sk)!!
            "SA" -> ContextCompat.getDrawable(this, R.drawable.sa)!!
            "S7" -> ContextCompat.getDrawable(this, R.drawable.s7)!!
            "S8" -> ContextCompat.getDrawable(this, R.drawable.s8)!!
            "S9" -> ContextCompat.getDrawable(this, R.drawable.s9)!!
            "DT" -> ContextCompat.getDrawable(this, R.drawable.dt)!!
            "DJ" -> ContextCompat.getDrawable(this, R.drawable.dj)!!
            "DQ" -> ContextCompat.getDrawable(this, R.drawable.dq)!!
            "DK" -> ContextCompat.getDrawable(this, R.drawable.dk)!!
            "DA" -> ContextCompat.getDrawable(this, R.drawable.da)!!
            "D7" -> ContextCompat.getDrawable(this, R.drawable.d7)!!
            "D8" -> ContextCompat.getDrawable(this, R.drawable.d8)!!
            "D9" -> ContextCompat.getDrawable(this, R.drawable.d9)!!
            else -> ContextCompat.getDrawable(this, R.drawable.cb_green)!!
        }
    }
}
