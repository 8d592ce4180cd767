/*
 * Drives MainActivity under Robolectric and reaches into its private fields by reflection, both to
 * set up game states and to read the results, then checks the views and dialogs. Each test first
 * calls start, which builds the activity with the sort-cards extra and idles the main looper
 * briefly; after that, each tick idles 750 ms so the self-reposting game loop runs once. Helpers
 * such as userTurn, fullTrick and endOfRound overwrite fields like stack, curPlayer, gameState and
 * roundPoints, so a test can jump straight to one moment of a round, and the next tick or tap acts
 * on that state. Dialogs are read through ShadowAlertDialog and answered with press, which idles
 * the looper so the button's effect lands before the next assertion.
 */
package com.quabetro.onethousandone

import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.quabetro.onethousandone.game.Card
import com.quabetro.onethousandone.game.Deck
import com.quabetro.onethousandone.game.Face
import com.quabetro.onethousandone.game.GameState
import com.quabetro.onethousandone.game.Stack
import com.quabetro.onethousandone.game.Suit
import com.quabetro.onethousandone.game.players.Enemy
import com.quabetro.onethousandone.game.players.Player
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The controller is kept so that tests can drive the lifecycle later (pause, resume, destroy);
     * game is the activity instance whose fields are read and written.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var game: MainActivity

    /** Starts the game as the menu does; the loop's first tick comes with the first [tick]. */
    private fun start(sortCards: Boolean = false) {
        val intent = Intent().putExtra(MainMenuActivity.INTENT_SORT_CARDS, sortCards)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        game = controller.get()
        // 300 ms is shorter than one 750 ms loop period, so the work posted by setup runs while
        // tests still get a chance to rewrite state before the loop first acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** One run of the game loop, which reposts itself every 750 ms. */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750))

    /**
     * Looks only at fields declared on MainActivity itself, not inherited ones. A renamed field
     * fails here with NoSuchFieldException when the test runs, not when it compiles.
     */
    private fun field(name: String) = MainActivity::class.java.getDeclaredField(name).apply { isAccessible = true }
    /**
     * The cast to T is unchecked because of erasure, so a wrong type argument fails only where the
     * caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> get(name: String) = field(name).get(game) as T
    /**
     * A raw field write. The activity's views are not touched, so the screen shows the new value
     * only once the activity itself redraws, for example on a later tick.
     */
    private fun set(name: String, value: Any) = field(name).set(game, value)

    /**
     * These properties re-read the field on every access, so they follow the activity if it
     * replaces the object, for example on a new deal.
     */
    private val player get() = get<Player>("player")
    private val stack get() = get<Stack>("stack")
    private val deck get() = get<Deck>("deck")
    private val enemies get() = get<Array<Enemy>>("enemies")
    private val curPlayer get() = get<Int>("curPlayer")

    /**
     * The owner defaults to -1 when none matters. Tests use 0 for the user and 1 to 3 for the
     * enemies in seat order; enemies[0] plays as owner 1.
     */
    private fun card(suit: Suit, face: Face, owner: Int = -1) = Card(suit, face).apply { ownerID = owner }
    /**
     * Replaces the user's hand outright; no view is redrawn by this, so the screen catches up on
     * the activity's next refresh.
     */
    private fun hand(vararg cards: Card) = player.run { discardAll(); cards.forEach { draw(it) } }
    /** It is the user's turn in [state], with an empty stack unless cards are given. */
    private fun userTurn(state: GameState = GameState.FirstTurn, vararg onStack: Card) {
        // The stack is cleared first so leftover cards from the deal or an earlier step do not
        // shift the given cards' indices.
        stack.clear()
        onStack.forEach { stack.put(it) }
        set("curPlayer", 0)
        set("gameState", state)
    }

    private fun tap(index: Int) = game.findViewById<ImageView>(PLAYER_VIEWS[index]).performClick()
    private fun text(id: Int) = game.findViewById<TextView>(id).text.toString()
    /**
     * Null when no dialog was ever shown or the latest one is dismissed, so a test can answer a
     * dialog only if one is up.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
    private fun message() = shadowOf(dialog()!!).message.toString()
    private fun press(button: Int) {
        dialog()!!.getButton(button).performClick()
        // Idling runs whatever the button click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }
    /**
     * Maps the ImageView's drawable back to its resource entry name in upper case, e.g. "H7", so
     * it compares with textureIdentifier; an empty slot gives null.
     */
    private fun shownCard(id: Int) = game.findViewById<ImageView>(id).drawable
        ?.let { game.resources.getResourceEntryName(shadowOf(it).createdFromResId).uppercase() }
    private fun handIds() = (0 until player.count).map { player.at(it)!!.textureIdentifier }
    /**
     * True when the hand order equals a stable sort by Suit, then Face, in the enums' declaration
     * order.
     */
    private fun handSorted() = handIds() == (0 until player.count).map { player.at(it)!! }
        .sortedWith(compareBy<Card> { it.suit }.thenBy { it.face }).map { it.textureIdentifier }

    /** Four cards down, [leader]'s first; the loop is about to score the trick. */
    private fun fullTrick(leader: Int, vararg cards: Card) {
        stack.clear()
        cards.forEach { stack.put(it) }
        set("curPlayer", leader)
        set("gameState", GameState.CheckStack)
    }

    /** Puts the last trick of a round behind the game: deck and hands empty, round points as given. */
    private fun endOfRound(vararg round: Int) {
        // With deck and hands empty, the Update state has nothing left to draw or play, so the
        // next tick takes the round-end path.
        deck.clear()
        player.discardAll()
        enemies.forEach { it.ai.discardAll() }
        set("roundPoints", round)
        set("gameState", GameState.Update)
    }

    @Test
    fun dealShowsHandNamesDeckTrumpPointsAndCallButtons() {
        start()
        assertEquals(List(5) { player.at(it)!!.textureIdentifier }, PLAYER_VIEWS.map { shownCard(it) })
        val names = ENEMY_VIEWS.map { text(it) }
        assertEquals(3, names.toSet().size)
        assertTrue(game.resources.getStringArray(R.array.names_enemies).toList().containsAll(names))
        assertEquals("Deck: 12", text(R.id.tvDeck))
        assertEquals("Trump: none", text(R.id.tvCurTrumpSuit))
        POINT_VIEWS.forEach { assertEquals("Points: 0 (round: 0)", text(it)) }
        // laid out wide enough to be seen
        (ENEMY_VIEWS + POINT_VIEWS).forEach { assertTrue(game.findViewById<TextView>(it).width > 0) }
        // Button i is paired with Suit.fromValue(i + 1), so CALL_VIEWS must list the suits in that
        // numbering; a callable suit shows white text, any other black.
        for ((i, id) in CALL_VIEWS.withIndex()) {
            val callable = player.canCall(Suit.fromValue(i + 1))
            assertEquals(if (callable) WHITE else BLACK, game.findViewById<Button>(id).currentTextColor)
        }
    }

    @Test
    fun sortedHandStaysOrderedAfterDrawAndPlay() {
        start(sortCards = true)
        assertTrue(handSorted())
        userTurn()
        // Plays the middle card, so the remaining four must close up and stay in order.
        tap(2)
        assertTrue(handSorted())
        set("gameState", GameState.Draw)
        // In Draw, one tick refills the hand to five and must keep it sorted; the card views match
        // the hand only after the following tick.
        tick()
        assertEquals(5, player.count)
        assertTrue(handSorted())
        tick()
        assertEquals(handIds(), PLAYER_VIEWS.map { shownCard(it) })
    }

    @Test
    fun tappedCardGoesToStackOnlyOnTurnAndMustFollowSuitOnceDeckIsEmpty() {
        start()
        userTurn()
        set("curPlayer", 2)
        // curPlayer is 2, so the tap is ignored: the hand keeps five cards and the stack stays
        // empty.
        tap(0)
        assertEquals(5, player.count)
        assertTrue(stack.empty)

        set("curPlayer", 0)
        // Captured before the tap, because playing shifts the cards behind it one index down.
        val tapped = player.at(1)!!
        tap(1)
        assertSame(tapped, stack.at(0))
        assertEquals(4, player.count)
        assertFalse(handIds().contains(tapped.textureIdentifier))
        assertEquals(tapped.textureIdentifier, shownCard(R.id.ivStackOne))
        // The hand now holds four cards, so the fifth slot has no drawable.
        assertNull(shownCard(R.id.ivPlayerFive))
        assertEquals(1, curPlayer)

        set("curPlayer", 0)
        // A second tap, this time on the now empty fifth slot, adds nothing to the stack.
        tap(4)
        assertEquals(1, stack.count)

        // With the deck emptied, following suit is enforced: Hearts were led by owner 3, so the
        // Spades ace is refused with a dialog and hand and stack stay as they were.
        deck.clear()
        hand(card(Suit.Hearts, Face.Seven), card(Suit.Spades, Face.Ace))
        userTurn(GameState.SecondTurn, card(Suit.Hearts, Face.King, 3))
        tap(1)
        assertEquals("You have to follow suit: play a card of Hearts.", message())
        assertEquals(2, player.count)
        assertEquals(1, stack.count)
        press(AlertDialog.BUTTON_POSITIVE)
        tap(0)
        // After the refusal is dismissed, the Hearts seven is accepted and lands behind the led
        // king at index 1.
        assertEquals("H7", stack.at(1)!!.textureIdentifier)
    }

    @Test
    fun callingASuitSetsTrumpPointsAndLeadsChosenCard() {
        start()
        // The hand holds King and Queen of both Hearts and Diamonds, but only a single club, so
        // Clubs cannot be called.
        hand(card(Suit.Hearts, Face.King), card(Suit.Hearts, Face.Queen), card(Suit.Diamonds, Face.King),
            card(Suit.Diamonds, Face.Queen), card(Suit.Clubs, Face.Seven))
        userTurn()
        game.findViewById<Button>(R.id.btnCallClubs).performClick()
        assertEquals(game.getString(R.string.dialog_text_not_allowed_to_call), message())
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(Suit.None, get<Suit>("trumpSuit"))

        // Calling Hearts sets trump and adds 60 to the user's round points, then asks which of the
        // pair to lead; the negative button chooses the Queen.
        game.findViewById<Button>(R.id.btnCallHearts).performClick()
        assertEquals(Suit.Hearts, get<Suit>("trumpSuit"))
        assertEquals(60, get<IntArray>("roundPoints")[0])
        assertEquals("You called Hearts for 60 points. Lead with the King or the Queen?", message())
        press(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("HQ", stack.at(0)!!.textureIdentifier)
        assertEquals(1, curPlayer)
        assertEquals("Trump: Hearts", text(R.id.tvCurTrumpSuit))
        // In button order Diamonds, Hearts, Spades, Clubs: Diamonds stays white because both its
        // cards are still held, while Hearts turns black now that its Queen has been played.
        assertEquals(listOf(WHITE, BLACK, BLACK, BLACK), CALL_VIEWS.map { game.findViewById<Button>(it).currentTextColor })

        set("curPlayer", 0)
        // The Diamonds pair is still in hand and its button is white, yet the call is refused and
        // Hearts stay trump.
        game.findViewById<Button>(R.id.btnCallDiamonds).performClick()
        assertEquals(game.getString(R.string.dialog_text_not_allowed_to_call), message())
        assertEquals(Suit.Hearts, get<Suit>("trumpSuit"))
    }

    @Test
    fun enemiesPlayInTurnAndTheirCallHoldsTheLoopOnItsDialog() {
        start()
        // Enemy 0 gets King and Queen of Clubs, so on its lead it calls; that call is worth 100
        // here, against 60 for Hearts above.
        enemies[0].ai.run {
            discardAll()
            listOf(card(Suit.Clubs, Face.King), card(Suit.Clubs, Face.Queen), card(Suit.Hearts, Face.Seven)).forEach { draw(it) }
        }
        userTurn()
        set("curPlayer", 1)
        tick()
        assertEquals("CQ", stack.at(0)!!.textureIdentifier)
        assertEquals(1, stack.at(0)!!.ownerID)
        assertEquals(Suit.Clubs, get<Suit>("trumpSuit"))
        assertEquals(100, get<IntArray>("roundPoints")[1])
        assertEquals("${enemies[0].name} called Clubs and gets 100 points.", message())
        // While the call dialog is showing, a tick plays nothing further; the loop continues only
        // after OK is pressed.
        tick()
        assertEquals(1, stack.count)
        press(AlertDialog.BUTTON_POSITIVE)
        // Two ticks after OK let enemies 2 and 3 follow in seat order, and the turn comes back to
        // the user.
        tick()
        tick()
        assertEquals(listOf(1, 2, 3), stack.cards.map { it.ownerID })
        assertEquals(0, curPlayer)
    }

    @Test
    fun trickGoesToHighestTrumpWhoseOwnerScoresAndLeads() {
        start()
        (listOf(player) + enemies.map { it.ai }).forEach { it.discard(it.at(0)!!) }
        set("trumpSuit", Suit.Spades)
        // Spades are trump and the Jack of Spades is the highest trump in the trick, so its owner,
        // seat 1, takes the trick's 13 points and the next lead.
        fullTrick(2, card(Suit.Hearts, Face.Nine, 2), card(Suit.Spades, Face.Seven, 3),
            card(Suit.Hearts, Face.Ace, 0), card(Suit.Spades, Face.Jack, 1))
        tick()
        assertArrayEquals(intArrayOf(0, 13, 0, 0), get<IntArray>("roundPoints"))
        assertEquals(1, curPlayer)
        assertEquals("${enemies[0].name} won the trick: 13 points.", message())
        // The result dialog holds the loop, so the four cards stay on the stack until OK.
        tick()
        assertEquals(4, stack.count)
        press(AlertDialog.BUTTON_POSITIVE)
        // The first tick after OK draws one card per player: the user is back to five and the deck
        // drops from 12 to 8.
        tick()
        assertEquals(5, player.count)
        assertEquals(8, deck.count)
        tick()
        assertTrue(stack.empty)
        assertNull(shownCard(R.id.ivStackOne))
        // Two more ticks bring the lead to the trick's winner, owner 1.
        tick()
        tick()
        assertEquals(1, stack.at(0)!!.ownerID)
    }

    @Test
    fun tapRightAfterTheUsersTrickIsIgnoredAndTheGameGoesOn() {
        start()
        // The user's Hearts Ace wins this all-Hearts trick for 23 points, so the user leads next.
        fullTrick(1, card(Suit.Hearts, Face.Nine, 1), card(Suit.Hearts, Face.Ten, 2),
            card(Suit.Hearts, Face.Jack, 3), card(Suit.Hearts, Face.Ace, 0))
        tick()
        assertEquals("You won the trick: 23 points.", message())
        press(AlertDialog.BUTTON_POSITIVE)
        tick()
        tick()
        hand(card(Suit.Clubs, Face.King), card(Suit.Clubs, Face.Queen), card(Suit.Hearts, Face.Seven),
            card(Suit.Hearts, Face.Eight), card(Suit.Spades, Face.Nine))
        val before = handIds()
        // Right after the trick is cleared, both a tap and a call are ignored until the next tick:
        // the hand is unchanged, the stack is empty and the call is refused even though the King
        // and Queen of Clubs are held.
        tap(0)
        game.findViewById<Button>(R.id.btnCallClubs).performClick()
        assertEquals(game.getString(R.string.dialog_text_not_allowed_to_call), message())
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(before, handIds())
        assertTrue(stack.empty)
        assertEquals(Suit.None, get<Suit>("trumpSuit"))
        tick()
        tap(0)
        assertEquals(4, player.count)
        // Any dialog that comes up during the enemies' three turns is answered, so the loop can go
        // on to CheckStack; with cards still in the deck, the next tick moves on to Draw.
        repeat(3) { tick(); dialog()?.run { press(AlertDialog.BUTTON_POSITIVE) } }
        assertEquals(GameState.CheckStack, get<GameState>("gameState"))
        tick()
        assertEquals(GameState.Draw, get<GameState>("gameState"))
    }

    @Test
    fun roundEndShowsOverviewBanksPointsAndDealsAgain() {
        start()
        // Round points 10, 20, 30 and 40 are banked into points and reset to zero, the round
        // counter moves to 2, and a fresh deal restores five cards and a deck of 12.
        endOfRound(10, 20, 30, 40)
        tick()
        val names = enemies.map { it.name }
        assertEquals("Round 1\nYou: 10 points\n${names[0]}: 20 points\n${names[1]}: 30 points\n${names[2]}: 40 points", message())
        assertArrayEquals(intArrayOf(10, 20, 30, 40), get<IntArray>("points"))
        assertArrayEquals(intArrayOf(0, 0, 0, 0), get<IntArray>("roundPoints"))
        assertEquals(2, get<Int>("curRound"))
        assertEquals(5, player.count)
        assertEquals("Deck: 12", text(R.id.tvDeck))
        assertEquals("Points: 10 (round: 0)", text(R.id.tvPointsPlayer))
    }

    @Test
    fun gameEndNamesWinnerAndYesStartsFromZeroWhileNoCloses() {
        start()
        set("points", intArrayOf(900, 300, 996, 10))
        endOfRound(50, 0, 5, 0)
        tick()
        assertTrue(message().startsWith("${enemies[1].name} won the game in round 1.\n\nYou: 950 points"))
        // Yes starts over: points go back to zero and a new hand is dealt, which is why the next
        // win again reads round 1.
        press(AlertDialog.BUTTON_POSITIVE)
        assertArrayEquals(intArrayOf(0, 0, 0, 0), get<IntArray>("points"))
        assertEquals(5, player.count)
        assertEquals("Points: 0 (round: 0)", text(R.id.tvPointsEnemyTwo))

        set("points", intArrayOf(1000, 0, 0, 0))
        endOfRound(1, 0, 0, 0)
        tick()
        assertTrue(message().startsWith("You won the game in round 1!"))
        press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(game.isFinishing)
        controller.pause().stop().destroy()
        assertFalse(get<Handler>("handler").hasCallbacks(get("gameLoopRunnable")))
    }

    @Test
    fun pauseStopsTheLoopUntilResume() {
        start()
        userTurn()
        set("curPlayer", 1)
        // While paused, ticks leave the stack empty even on enemy 1's turn; after resume, one tick
        // lets that enemy play.
        controller.pause()
        tick()
        tick()
        assertTrue(stack.empty)
        controller.resume()
        tick()
        assertEquals(1, stack.count)
    }

    private companion object {
        val PLAYER_VIEWS = listOf(R.id.ivPlayerOne, R.id.ivPlayerTwo, R.id.ivPlayerThree, R.id.ivPlayerFour, R.id.ivPlayerFive)
        val ENEMY_VIEWS = listOf(R.id.tvEnemyOne, R.id.tvEnemyTwo, R.id.tvEnemyThree)
        val POINT_VIEWS = listOf(R.id.tvPointsPlayer, R.id.tvPointsEnemyOne, R.id.tvPointsEnemyTwo, R.id.tvPointsEnemyThree)
        val CALL_VIEWS = listOf(R.id.btnCallDiamonds, R.id.btnCallHearts, R.id.btnCallSpades, R.id.btnCallClubs)
        /**
         * These literals exceed Int's range as written, so they are typed Long and converted to
         * the signed ARGB Int that currentTextColor returns.
         */
        const val WHITE = 0xFFFFFFFF.toInt()
        const val BLACK = 0xFF000000.toInt()
    }
}
