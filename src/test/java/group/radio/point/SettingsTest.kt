/*
 * Drives the Settings screen and the SleepTimer singleton on a started app. openSettings seeds an
 * FM country, US, and an AM country, CA, waits for the FM station to play and opens the Settings
 * tab. Tests then click rows found by their include ids. They check SharedPreferences, background
 * drawables, the player singleton, started intents and toasts. Timer tests move the main looper's
 * clock with idleFor. The player's network threads run in real time, so one test waits on
 * wall-clock time for a request.
 */
package group.radio.point

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import group.radio.point.data.models.Station
import group.radio.point.ui.activity.MainActivity
import group.radio.point.ui.activity.WebViewActivity
import group.radio.point.utils.helpers.ExoPlayerHelper
import group.radio.point.utils.helpers.SleepTimer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 14 to 16: band, sleep timer and links in Settings. */
class SettingsTest : AppTest() {
    /**
     * Built on first use; every station URL in this class comes from this one server.
     */
    private val server by lazy { server() }

    /**
     * Extra stations join the US list after fm at 90. CA's am at 680 is given signalType = 0, the
     * same value the AM toggle stores below.
     */
    private fun openSettings(vararg more: Station): MainActivity {
        useCountries(
            country("US", station("fm", 90f, server.url("/ok/fm")), *more),
            country("CA", station("am", 680f, server.url("/ok/am"), "CA"), signalType = 0)
        )
        val activity = startApp().get()
        waitUntilPlayed(server.url("/ok/fm"))
        activity.findViewById<View>(R.id.settingsFragment).performClick()
        idle()
        return activity
    }

    /**
     * Each settings row is an included layout; its buttons and texts are then found by id inside
     * that row.
     */
    private fun MainActivity.row(include: Int): View = findViewById(include)

    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The resource id a view's background was inflated from, which tells active buttons from
     * inactive ones.
     */
    private fun background(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun amIsSavedAndTheRadioScreenPlaysThatBand() {
        val activity = openSettings()
        val signal = activity.row(R.id.signal_include)
        // myPrefs holds the chosen band under signal_type: 0 after the AM toggle, 1 after FM.
        val prefs = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        signal.click(R.id.am_toggle_btn)
        assertEquals(0, prefs.getInt("signal_type", -1))
        assertEquals(R.drawable.button_gradient, background(signal.findViewById(R.id.am_toggle_btn)))

        // Leaving Settings with another band releases the FM stream, so the AM station starts.
        activity.findViewById<View>(R.id.radioFragment).performClick()
        waitUntilPlayed(server.url("/ok/am"))
        assertEquals("am", activity.findViewById<TextView>(R.id.textNameSTR).text.toString())

        activity.findViewById<View>(R.id.settingsFragment).performClick()
        idle()
        activity.row(R.id.signal_include).click(R.id.fm_toggle_btn)
        assertEquals(1, prefs.getInt("signal_type", -1))
    }

    @Test
    fun theSleepTimerCountsDownAndStopsPlaybackAtZero() {
        val activity = openSettings()
        val sleep = activity.row(R.id.sleep_timer_include)
        val picker = sleep.findViewById<TimePicker>(R.id.time_picker)

        // Tapping the row shows the picker; first_min presets 0 h 15 min and marks that button
        // active.
        sleep.click(R.id.item_layout)
        assertTrue(sleep.findViewById<View>(R.id.time_picker_include).isShown)
        sleep.click(R.id.first_min)
        assertEquals(0 to 15, picker.hour to picker.minute)
        assertEquals(R.drawable.time_btn_color_active, background(sleep.findViewById(R.id.first_min)))

        sleep.click(R.id.btn_start)
        // Two seconds of looper time after start leave 00:14:58, and the button reads Stop; a
        // second press resets it to Not started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Stop", sleep.text(R.id.btn_start))
        assertEquals("00:14:58", sleep.text(R.id.end_txt))
        sleep.click(R.id.btn_start)
        assertEquals("Start", sleep.text(R.id.btn_start))
        assertEquals("Not started", sleep.text(R.id.end_txt))

        picker.minute = 1
        sleep.click(R.id.btn_start)
        // Waits for playback first, so the stop at the end of a one-minute timer can be seen; 61
        // seconds pass its end.
        waitUntil("the player plays") { ExoPlayerHelper.getInstance().isPlaying }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertNull(ExoPlayerHelper.getInstance().currentStreamUrl)
        assertEquals("Not started", sleep.text(R.id.end_txt))
        assertEquals("Start", sleep.text(R.id.btn_start))

        // A new timer, ending while the radio screen is open: it and the notification show the
        // stop, it stays stopped, and the notification's Play plays the station again.
        sleep.click(R.id.btn_start)
        assertEquals("Stop", sleep.text(R.id.btn_start))
        // Cleared so that the wait matches the play started by opening the radio screen.
        played.clear()
        activity.findViewById<View>(R.id.radioFragment).performClick()
        waitUntilPlayed(server.url("/ok/fm"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // Lets work posted by the stop run before the player, the screen button and the
        // notification icon are checked.
        idle(1000)
        assertNull(ExoPlayerHelper.getInstance().currentStreamUrl)
        assertEquals(R.drawable.ic_play, shadowOf(activity.findViewById<ImageView>(R.id.play).drawable).createdFromResId)
        assertEquals(R.drawable.ic_play, playIcon())
        played.clear()
        tap("Play")
        waitUntilPlayed(server.url("/ok/fm"))
        waitUntil("the notification shows pause") { playIcon() == R.drawable.ic_pause }
    }

    @Test
    fun aStationThatStillLoadsAtZeroIsStoppedToo() {
        // next streams from /slow, so it can still be loading when the timer reaches zero.
        val slow = server.url("/slow/next")
        val activity = openSettings(station("next", 95f, slow))
        val sleep = activity.row(R.id.sleep_timer_include)
        sleep.click(R.id.item_layout)
        sleep.findViewById<TimePicker>(R.id.time_picker).minute = 1
        sleep.click(R.id.btn_start)
        activity.findViewById<View>(R.id.radioFragment).performClick()
        // 58 of the 60 seconds pass first, so the switch to next starts loading two seconds before
        // the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58))

        activity.findViewById<View>(R.id.imageRight).performClick()
        // The player's threads ask for the station in real time, while the app's clock stands still.
        val deadline = System.currentTimeMillis() + 5_000
        // Gives up after five seconds of wall time, so a request that never comes fails at the
        // checks instead of hanging.
        while ("/slow/next" !in server.requests && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // 17 seconds of looper time run past the end; the slow stream must never count as played,
        // and the player holds no URL.
        runLate(17_000)
        idle(1000)
        assertFalse(slow in played)
        assertNull(ExoPlayerHelper.getInstance().currentStreamUrl)
    }

    @Test
    fun pausingTheSleepTimerKeepsTheTimeLeftUntilItResumes() {
        // Uses the singleton directly with no screen open; 0, 1, 0 sets one minute.
        val timer = SleepTimer.getInstance(app)
        timer.setTime(0, 1, 0)
        timer.startTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        timer.pauseTimer()
        val left = timer.timeLeft
        // While paused, 60 more seconds leave the time left unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(left, timer.timeLeft)
        assertTrue(timer.isPause)

        timer.resumeTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // 10 ms after resume the value is still unchanged; 41 more seconds cover the remaining 40,
        // after which neither isStop nor isPause is set.
        assertEquals(left, timer.timeLeft)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41))
        assertFalse(timer.isStop)
        assertFalse(timer.isPause)
    }

    @Test
    fun theLinksOpenTheirPagesTheMailAppAndTheMarket() {
        val activity = openSettings()
        val started = shadowOf(app)
        // Clicks a row and returns the next intent Robolectric recorded as started.
        fun open(include: Int): Intent {
            activity.row(include).performClick()
            idle()
            return started.nextStartedActivity
        }

        // Each of the three rows opens WebViewActivity with its page address in the url extra.
        listOf(R.id.privacy_include to "privacy-policy", R.id.terms_include to "terms-conditions", R.id.support_include to "support").forEach { (row, page) ->
            val intent = open(row)
            assertEquals(WebViewActivity::class.java.name, intent.component?.className)
            assertEquals("https://vendor.example/$page/", intent.getStringExtra("url"))
        }
        // Building WebViewActivity from the recorded intent shows that its WebView loads that same
        // address.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, open(R.id.privacy_include)).setup().get()
        assertEquals("https://vendor.example/privacy-policy/", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val mail = open(R.id.contact_us_include)
        // The contact row sends an ACTION_SENDTO intent with a mailto address.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:info@vendor.example", mail.data.toString())

        activity.findViewById<View>(R.id.btn_rate_us).performClick()
        assertEquals("market://details?id=group.radio.point", started.nextStartedActivity.data.toString())
        // With checkActivities(true) an intent with no handler throws, so the rate and contact
        // rows fall back to their toasts.
        started.checkActivities(true)
        activity.findViewById<View>(R.id.btn_rate_us).performClick()
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast())
        activity.row(R.id.contact_us_include).performClick()
        assertEquals("unable to find mail app", ShadowToast.getTextOfLatestToast())

        assertEquals("Version 2.0", activity.findViewById<TextView>(R.id.version_txt).text.toString())
    }
}
