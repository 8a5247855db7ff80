/*
 * Shows each general dialog over a HomeActivity and checks its texts, callbacks and closing rules.
 * The screen is a field, so JUnit's new instance per test gives each test its own. The main looper
 * is paused, so work a dialog posts runs only when the idle helper drains it; idle with a delay
 * also moves the clock forward for delayed steps. Toast text is read from the hjq style's own
 * TextView.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.base.BaseDialog
import com.hjq.widget.view.CountdownView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.widget.PasswordView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The general dialogs, each opened through its own builder or constructor over a running HomeActivity.
 */
@RunWith(RobolectricTestRunner::class)
class GeneralDialogsTest {

    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
    private val activity = home.get()

    @After
    fun tearDown() {
        // a request of the start still retrying would answer into a later test: a destroyed screen drops it
        home.destroy()
    }

    /**
     * idleFor with 0 runs only the tasks due now; a larger value first advances the clock by that
     * many milliseconds.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** hjq toast shows its text in the style's own view */
    private fun lastToast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    @Test
    fun inputDialogConfirmHandsOverTheTypedText() {
        var confirmed: String? = null
        val builder = InputDialog.Builder(activity)
            .setMessage("old")
            .setListener(object : InputDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?, content: String) {
                    confirmed = content
                }
            })
        val dialog = builder.show()
        // The shadow of the input method manager records whether the soft keyboard is shown.
        val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        idle()
        // The clock is moved on 500 ms so a delayed keyboard request has run before the check.
        idle(500)
        // the keyboard comes up for typing and goes with the dialog
        assertTrue(keyboard.isSoftInputVisible)
        builder.findViewById<EditText>(R.id.tv_input_message).setText("new name")
        builder.findViewById<View>(R.id.tv_ui_confirm).performClick()
        idle()

        assertEquals("new name", confirmed)
        assertFalse(dialog.isShowing)
        assertFalse(keyboard.isSoftInputVisible)
    }

    @Test
    fun payPasswordKeypadFillsSixDigitsAndSubmits() {
        var submitted: String? = null
        val builder = PayPasswordDialog.Builder(activity)
            .setListener(object : PayPasswordDialog.OnListener {
                override fun onSubmit(dialog: BaseDialog?, password: String) {
                    submitted = password
                }
            })
        val dialog = builder.show()
        idle()
        val keypad = builder.findViewById<RecyclerView>(R.id.rv_pay_list)
        val passwordView = builder.findViewById<PasswordView>(R.id.pw_pay_view)
        // Three columns lay the twelve keys out in four rows.
        assertEquals(3, (keypad.layoutManager as GridLayoutManager).spanCount)
        fun tap(position: Int) {
            keypad.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        // 1, 2, delete, then 3 4 5 6 0 (index 10 is "0", index 11 the delete key)
        tap(0); tap(1); tap(11)
        assertEquals(1, passwordView.filledCount)
        listOf(2, 3, 4, 5, 10).forEach { tap(it) }
        // Six digits are filled, but submitting is delayed, so nothing has been handed over yet.
        assertEquals(6, passwordView.filledCount)
        assertNull(submitted)

        // After 300 ms: 1, 2, then delete leaves "1", and 3, 4, 5, 6, 0 make "134560".
        idle(300)
        assertEquals("134560", submitted)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun safeDialogChecksTheCodeLengthBeforeConfirming() {
        var confirmed: Pair<String, String>? = null
        val builder = SafeDialog.Builder(activity).setListener(object : SafeDialog.OnListener {
            override fun onConfirm(dialog: BaseDialog?, phone: String, code: String) {
                confirmed = phone to code
            }
        })
        val dialog = builder.show()
        idle()
        // The phone number 12300004567 is masked to its first three and last four digits.
        assertEquals("123****4567", builder.findViewById<TextView>(R.id.tv_safe_phone).text.toString())

        // Tapping the countdown sends a code, shows a toast and disables itself until the
        // countdown runs out.
        builder.findViewById<CountdownView>(R.id.cv_safe_countdown).performClick()
        idle()
        assertEquals(activity.getString(R.string.common_code_send_hint), lastToast())
        assertFalse(builder.findViewById<CountdownView>(R.id.cv_safe_countdown).isEnabled)

        // Five digits are rejected with an error toast, and the dialog stays open.
        builder.setCodeText("12345")
        builder.findViewById<View>(R.id.tv_ui_confirm).performClick()
        idle()
        assertEquals(activity.getString(R.string.common_code_error_hint), lastToast())
        assertNull(confirmed)
        assertTrue(dialog.isShowing)

        builder.setCodeText("123456")
        builder.findViewById<View>(R.id.tv_ui_confirm).performClick()
        idle()
        // Six digits are accepted, and the listener gets the full, unmasked phone number.
        assertEquals("12300004567" to "123456", confirmed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun dailySignInGridShowsClaimedTodayAndPendingDays() {
        // Days 1 and 2 are claimed and days 2 and 3 are today, so day 3 is the one due to be
        // claimed.
        val days = (1..7).map { day ->
            TaskApi.TaskItemBean().apply {
                content = "Day $day"
                gold_coin = day * 10
                is_finish = if (day <= 2) 1 else 0
                istoday = if (day == 2 || day == 3) 1 else 0
            }
        }
        var signed = 0
        val dialog = DailySignInDialog(activity, days) { signed++ }
        dialog.show()
        idle()
        val grid = dialog.findViewById<RecyclerView>(R.id.rv_sign_in)
        fun cell(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView
        fun coinColor(position: Int) = cell(position).findViewById<TextView>(R.id.tv_coin).currentTextColor

        // day 2 is both claimed and today: claimed wins
        for (position in 0..1) {
            assertEquals(View.VISIBLE, cell(position).findViewById<ImageView>(R.id.iv_checked).visibility)
            assertEquals(View.GONE, cell(position).findViewById<ImageView>(R.id.iv_icon).visibility)
            assertEquals(ContextCompat.getColor(activity, R.color.dialog_signin_text_coin_checked), coinColor(position))
        }
        // Day 3, due today and unclaimed, shows a white coin and no check mark.
        assertEquals(Color.WHITE, coinColor(2))
        assertEquals(View.GONE, cell(2).findViewById<ImageView>(R.id.iv_checked).visibility)
        assertEquals(ContextCompat.getColor(activity, R.color.dialog_signin_text_coin), coinColor(3))
        // Days 4 to 6 use the plain coin colour; day 7 uses the red one.
        assertEquals(ContextCompat.getColor(activity, R.color.dialog_signin_text_coin_red), coinColor(6))
        assertEquals("Day 7", cell(6).findViewById<TextView>(R.id.tv_day).text.toString())
        // the seventh day takes two of the four columns
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(6))

        // back does not close it; the sign-in button calls back and closes
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The back key was sent straight to onKeyDown, and the dialog is still showing.
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_sign_in).performClick()
        idle()
        assertEquals(1, signed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rewardExtraAndRulesDialogsShowTheirTextAndCloseThroughTheirButtons() {
        var watched = 0
        var closed = 0
        // The first lambda runs on watch, the second on close; a watch tap must not also run the
        // close one.
        val reward = RewardExtraDialog(activity, 100, 300, { watched++ }, { closed++ })
        reward.show()
        idle()
        assertEquals(activity.getString(R.string.reward_extra_base, 100), reward.findViewById<TextView>(R.id.tv_base_reward).text.toString())
        reward.findViewById<View>(R.id.btn_watch_ad).performClick()
        assertEquals(1 to 0, watched to closed)
        assertFalse(reward.isShowing)

        val rules: Dialog = RulesNoticeDg(activity, "Sign in daily for coins")
        rules.show()
        idle()
        assertEquals("Sign in daily for coins", rules.findViewById<TextView>(R.id.tv_subtitle).text.toString())
        // The rules dialog is given only text, so its action button is hidden.
        assertEquals(View.GONE, rules.findViewById<View>(R.id.tv_btn).visibility)
        rules.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(rules.isShowing)
    }

    @Test
    fun guanNoticeOpensItsLinkAndClosesOnlyWhenAllowed() {
        // With is_allow_close 0 the close icon is hidden, and the button opens jump_url, not the
        // link inside content.
        val position = AdConfigApi.AdPositionBean().apply {
            title = "Notice"
            btn_content = "Open"
            ad_type = 3
            jump_url = "https://example.com/event"
            content = "Details at https://example.com/rules"
            is_allow_close = 0
        }
        val locked = GuanNoticeDg(activity, position)
        locked.show()
        idle()
        assertEquals(View.GONE, locked.findViewById<View>(R.id.iv_close).visibility)
        assertEquals("Details at https://example.com/rules", locked.findViewById<TextView>(R.id.tv_subtitle).text.toString())
        locked.findViewById<View>(R.id.tv_btn).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/event", opened.dataString)
        // The locked notice stays open after its button opens the link.
        assertTrue(locked.isShowing)
        locked.dismiss()

        var dismissed = 0
        // apply changes the same bean, now allowing close.
        val closable = GuanNoticeDg(activity, position.apply { is_allow_close = 1 })
        closable.dismissCallback = { dismissed++ }
        closable.show()
        idle()
        closable.findViewById<View>(R.id.iv_close).performClick()
        idle()
        assertFalse(closable.isShowing)
        // Closing runs dismissCallback once.
        assertEquals(1, dismissed)
    }
}
