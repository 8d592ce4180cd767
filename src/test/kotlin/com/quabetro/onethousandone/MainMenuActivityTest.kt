/*
 * Builds MainMenuActivity under Robolectric and checks its labels, the rules dialog, the info
 * toast, and the intent that Play starts.
 */
package com.quabetro.onethousandone

import android.app.AlertDialog
import android.widget.Button
import android.widget.Switch
import android.widget.Toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainMenuActivityTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a freshly set-up menu.
     */
    private val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()

    @Test
    fun menuShowsLabelledControls() {
        assertEquals("Sort cards", menu.findViewById<Switch>(R.id.swSortCards).text)
        assertEquals("Play", menu.findViewById<Button>(R.id.btnPlay).text)
        assertEquals("How to play", menu.findViewById<Button>(R.id.btnHowToPlay).text)
        assertEquals("Info", menu.findViewById<Button>(R.id.btnInfo).text)
    }

    @Test
    fun howToPlayShowsRulesDialog() {
        menu.findViewById<Button>(R.id.btnHowToPlay).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("How to play", shadowOf(dialog).title)
        // Only checks that the rules text mentions 1001, so rewording it does not break the test.
        assertTrue(shadowOf(dialog).message.contains("1001"))
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
    }

    @Test
    fun infoShowsLongToast() {
        menu.findViewById<Button>(R.id.btnInfo).performClick()
        assertEquals(menu.getString(R.string.app_info), ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }

    @Test
    fun playStartsGameWithSwitchStateAtClick() {
        val play = menu.findViewById<Button>(R.id.btnPlay)
        play.performClick()
        // nextStartedActivity removes the intent from Robolectric's queue, so the later call sees
        // only the second click's intent.
        val first = shadowOf(menu).nextStartedActivity
        assertEquals(MainActivity::class.java.name, first.component!!.className)
        // The default of true means this passes only if the extra is present and false, not merely
        // missing.
        assertFalse(first.getBooleanExtra(MainMenuActivity.INTENT_SORT_CARDS, true))

        menu.findViewById<Switch>(R.id.swSortCards).isChecked = true
        play.performClick()
        assertTrue(shadowOf(menu).nextStartedActivity.getBooleanExtra(MainMenuActivity.INTENT_SORT_CARDS, false))
    }
}
