package com.quabetro.onethousandone

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

/**
 * Main menu is a UI interface that manages user settings along with selectable options.
 * Handles three buttons, which manages different actions.
 */
class MainMenuActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent tag that carries key/value info that determines switch state,
         * amongst [MainMenuActivity] and [MainActivity] intents.
         */
        const val INTENT_SORT_CARDS = "SORT_CARDS"
    }

    /**
     * These are set in onCreate; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var swSortCards: Switch
    private lateinit var btnPlay: Button
    private lateinit var btnHowToPlay: Button
    private lateinit var btnInfo: Button

    /**
     * Method, when called, provides information about UI input from the user.
     * Handles button click public interface.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_menu)
        swSortCards = findViewById(R.id.swSortCards)

        btnPlay = findViewById(R.id.btnPlay)
        // The switch is read when the button is clicked, not when the view is created, so a toggle
        // made after onCreate still reaches the game.
        btnPlay.setOnClickListener { btnPlay(swSortCards.isChecked) }

        btnHowToPlay = findViewById(R.id.btnHowToPlay)
        btnHowToPlay.setOnClickListener { btnHowToPlay() }

        btnInfo = findViewById(R.id.btnInfo)
        btnInfo.setOnClickListener { btnInfo() }
    }

    /**
     * Play button launches the actual game.
     *
     * @param sortPlayerCards It is an indicator that sorts [Card] objects, owned by [ID.PLAYER]
     */
    private fun btnPlay(sortPlayerCards: Boolean) {
        val mainActivityIntent = Intent(this, MainActivity::class.java)
        // The key comes from INTENT_SORT_CARDS, so the sender and the reader of this extra always
        // use the same string.
        mainActivityIntent.putExtra(INTENT_SORT_CARDS, sortPlayerCards)
        startActivity(mainActivityIntent)
    }

    /**
     * Implements a How to play button, that opens built-in Dialog window to explain
     * the rules better.
     */
    private fun btnHowToPlay() {
        val alertDialog = AlertDialog
                                .Builder(this)
                                .setTitle(R.string.dialog_title_how_to_play)
                                .setCancelable(true)
                                .setMessage(R.string.dialog_text_how_to_play)
                                .setPositiveButton(R.string.dialog_button_ok) { _, _ -> }
                                .create()
        alertDialog.show()
    }

    /**
     * Shows the app info as a long Toast text message.
     */
    private fun btnInfo() {
        Toast.makeText(this, getString(R.string.app_info), Toast.LENGTH_LONG).show()
    }
}
