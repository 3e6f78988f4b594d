/*
 * Drives the radio screen of a started MainActivity through Robolectric. Each test seeds station
 * lists with useCountries and starts the app. It then clicks, drags or sends broadcasts, and
 * checks the shown texts and drawables, the paths the shared server recorded, and the state of the
 * ExoPlayerHelper singleton. The path prefix of a stream URL (/ok, /missing, /hang, /slow) picks
 * how that stream behaves in each test. The played list is cleared before a step whose own play
 * must be told apart from an earlier one.
 */
package group.radio.point

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import group.radio.point.ui.activity.MainActivity
import group.radio.point.ui.dialogs.StationsBottomSheet
import group.radio.point.ui.fragments.RadioFragment
import group.radio.point.utils.helpers.ExoPlayerHelper
import java.io.File
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs 5 to 11: the radio screen. */
class RadioScreenTest : AppTest() {
    /**
     * Built only on first use, so a test gets one server object; every station URL in this class
     * comes from it, and its requests list records each path asked for.
     */
    private val server by lazy { server() }
    /**
     * A getter rather than a stored value: each read calls getInstance() again, so checks see
     * whatever instance the singleton holds at that moment.
     */
    private val player get() = ExoPlayerHelper.getInstance()

    /**
     * Puts all given stations under the one country US, each streaming from /ok/<name>, starts the
     * app and blocks until main_content is shown; tests that need other paths call useCountries
     * themselves.
     */
    private fun start(vararg stations: Pair<String, Float>): MainActivity {
        useCountries(country("US", *stations.map { (name, frequency) -> station(name, frequency, server.url("/ok/$name")) }.toTypedArray()))
        val activity = startApp().get()
        waitUntil("the radio screen shows") { activity.findViewById<View>(R.id.main_content)?.isShown == true }
        return activity
    }

    /**
     * Reads a TextView's text as a String so it compares with plain strings in assertEquals.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Runs idle() after the click so the main looper handles what the click posted before the
     * caller checks the screen.
     */
    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Stations made by start() all stream from /ok/<name>, so a name is enough to rebuild the URL
     * that waitUntilPlayed looks for.
     */
    private fun waitUntilPlaying(name: String) = waitUntilPlayed(server.url("/ok/$name"))

    @Test
    fun playLoadsAndPlaysTheStreamAndTheButtonStopsIt() {
        // The first station starts on its own at launch, and it is the only stream the server has
        // been asked for.
        val activity = start("one" to 90.1f, "two" to 95.5f)
        waitUntilPlaying("one")
        assertEquals(listOf("/ok/one"), server.requests)

        waitUntil("the player plays") { player.isPlaying }
        // Pressing play while the player plays stops it: the player then holds no stream URL and
        // the button shows ic_play.
        activity.click(R.id.play)
        // Cleared so that the wait below matches the new play and not the one recorded at launch.
        played.clear()
        assertFalse(player.isPlaying)
        assertNull(player.currentStreamUrl)
        assertEquals(R.drawable.ic_play, shadowOf(activity.findViewById<ImageView>(R.id.play).drawable).createdFromResId)

        activity.click(R.id.play)
        waitUntilPlaying("one")
        // The second press fetches the stream again, so the server sees more than the first
        // request.
        assertTrue(server.requests.size > 1)
        waitUntil("the button shows pause") {
            shadowOf(activity.findViewById<ImageView>(R.id.play).drawable).createdFromResId == R.drawable.ic_pause
        }
    }

    @Test
    fun aStreamThatFailsShowsTheErrorAndMovesOnToTheNextStation() {
        // gone comes first and its /missing path fails, so the play at launch fails and the screen
        // moves on to two.
        useCountries(country("US", station("gone", 90.1f, server.url("/missing/gone")), station("two", 95.5f, server.url("/ok/two"))))
        val activity = startApp().get()

        waitUntil("the error shows") { activity.findViewById<TextView>(R.id.subtitle_txt)?.isShown == true }
        assertEquals(app.getString(R.string.media_error_msg), activity.text(R.id.subtitle_txt))
        waitUntilPlaying("two")
        assertEquals("two", activity.text(R.id.textNameSTR))
    }

    @Test
    fun aStreamThatDoesNotStartInTenSecondsShowsTheErrorAndMovesOn() {
        // slow sits after one, so a click on imageRight moves from the playing station to the
        // /hang stream.
        useCountries(country("US", station("one", 90.1f, server.url("/ok/one")), station("slow", 95.5f, server.url("/hang/slow"))))
        val activity = startApp().get()
        waitUntilPlaying("one")
        played.clear()
        val subtitle = activity.findViewById<TextView>(R.id.subtitle_txt)

        activity.findViewById<View>(R.id.imageRight).performClick()
        val started = SystemClock.uptimeMillis()
        // runLate advances up to 12 seconds of looper time and stops once the subtitle shows; the
        // uptime difference then has to fall between 9000 and 10000 ms after the click.
        runLate(12_000) { subtitle.isShown }
        assertTrue(SystemClock.uptimeMillis() - started in 9_000..10_000)
        assertEquals("/hang/slow", server.requests.last())
        assertEquals(app.getString(R.string.media_error_msg), subtitle.text.toString())
        // After the error the player holds no stream, and with only two stations moving on from
        // slow wraps back to one.
        assertNull(player.currentStreamUrl)
        waitUntilPlaying("one")

        // With animations off no frame delays the ticks, so none comes with under a second left.
        ValueAnimator.setDurationScale(0f)
        // The same switch must still end in the error when the duration scale is 0.
        played.clear()
        activity.findViewById<View>(R.id.imageRight).performClick()
        waitUntil("the error shows with animations off") { subtitle.isShown }
        assertNull(player.currentStreamUrl)
        waitUntilPlaying("one")
        // The duration scale is static on ValueAnimator, so it is set back to 1 for later tests.
        ValueAnimator.setDurationScale(1f)
    }

    @Test
    fun aStreamThatStartsAfterThreeSecondsOutlivesTheTimeout() {
        // late is first, so it plays at launch; its /slow stream must then stay current through 15
        // more seconds with no error shown.
        useCountries(country("US", station("late", 90.1f, server.url("/slow/late")), station("two", 95.5f, server.url("/ok/two"))))
        val activity = startApp().get()
        waitUntilPlayed(server.url("/slow/late"))
        runLate(15_000)
        assertEquals(server.url("/slow/late"), player.currentStreamUrl)
        assertFalse(activity.findViewById<TextView>(R.id.subtitle_txt).isShown)
    }

    @Test
    fun nextAndPreviousMoveByFrequencyAndWrap() {
        val activity = start("d" to 99f, "b" to 90f, "a" to 88f, "c" to 90f)
        // The stations are given out of order; a, at 88, is shown first because it has the lowest
        // frequency.
        assertEquals("a", activity.text(R.id.textNameSTR))

        // Sorted by frequency the list is a 88, b 90, c 90, d 99. Right goes a to b to d, then
        // wraps to a. Left wraps from a to d, then goes to c.
        val names = listOf(R.id.imageRight, R.id.imageRight, R.id.imageRight, R.id.imageLeft, R.id.imageLeft).map {
            activity.click(it)
            activity.text(R.id.textNameSTR)
        }
        // b and c share 90.0: next skips the second one, previous lands on it.
        assertEquals(listOf("b", "d", "a", "d", "c"), names)
        // Each move also plays its station, so c, the last one reached, is the stream that ends up
        // played.
        waitUntilPlaying("c")
    }

    @Test
    fun draggingTheRulerPlaysTheStationAtThatFrequency() {
        val activity = start("low" to 90f, "middle" to 95f, "high" to 100f)
        val ruler = activity.findViewById<View>(R.id.viewRuler)
        // One 0.1 step of the ruler is 8 dp, converted to pixels with this display's density.
        val stepWidth = 8 * ruler.resources.displayMetrics.density
        val x = ruler.width / 2f
        val time = SystemClock.uptimeMillis()
        // 49 steps of 0.1 to the left of 90.0: 94.9, whose nearest station is 95.0.
        ruler.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
        // The move covers 30 steps; only the up event at 49 steps sets the final frequency.
        ruler.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x - 30 * stepWidth, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x - 49 * stepWidth, 10f, 0))
        // Lets the release and the station switch run on the looper before the texts are read.
        idle()

        assertEquals("middle", activity.text(R.id.textNameSTR))
        // The shown frequency is the chosen station's 95.0, not the 94.9 under the finger.
        assertEquals("95.0", activity.text(R.id.textViewId))
        waitUntilPlaying("middle")
    }

    @Test
    fun threeStationsOnOneFrequencyAreListedInASheetAndTappingOnePlaysIt() {
        // Three stations share 101.5, so the more-stations button is visible; other, at 104,
        // stands alone.
        val activity = start("first" to 101.5f, "second" to 101.5f, "third" to 101.5f, "other" to 104f)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.more_stations_btn).visibility)

        activity.click(R.id.more_stations_btn)
        // The sheet is a child of RadioFragment, which is a child of the nav host, the activity's
        // primary navigation fragment; single() fails if either is missing or doubled.
        val radio = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<RadioFragment>().single()
        val sheet = radio.childFragmentManager.fragments.filterIsInstance<StationsBottomSheet>().single()
        val rows = sheet.requireView().findViewById<android.view.ViewGroup>(R.id.sheet_items_layout)
        // Each row of sheet_items_layout holds one item_btn labelled with a station name, in the
        // order the stations were given.
        val items = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.item_btn) }
        assertEquals(listOf("first", "second", "third"), items.map { it.text.toString() })

        // Tapping the third row shows and plays that station and removes the sheet from
        // RadioFragment's children.
        items[2].performClick()
        idle()
        assertEquals("third", activity.text(R.id.textNameSTR))
        waitUntilPlaying("third")
        assertTrue(radio.childFragmentManager.fragments.none { it is StationsBottomSheet })

        // The process is killed with the sheet open: the system restores the sheet without show.
        activity.click(R.id.more_stations_btn)
        // Clears the static field stationsList through reflection, as a killed process would lose
        // it; set(null, null) works only because the field is static.
        StationsBottomSheet::class.java.getDeclaredField("stationsList").apply { isAccessible = true }.set(null, null)
        // Recreating the latest controller restores fragments from saved state; the check then
        // looks one level below every child of the nav host for a sheet.
        val restored = controllers.last().recreate().get()
        idle()
        assertTrue(restored.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.none { it is StationsBottomSheet })
    }

    @Test
    fun theHeartAddsTheStationToFavoritesAndASecondTapRemovesIt() {
        val activity = start("one" to 90.1f, "two" to 95.5f)
        // The favorites file lives under FavoritesRadio in the app's external Downloads directory.
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "FavoritesRadio/favorites.json")
        fun heart() = shadowOf(activity.findViewById<ImageView>(R.id.imageFavorites).drawable).createdFromResId

        activity.click(R.id.imageFavorites)
        // The first tap writes a JSON array whose first object is the current station, one: its
        // URL, its name, its frequency as the string 90.1, and frequency_Type 1.
        val saved = JSONArray(file.readText()).getJSONObject(0)
        assertEquals(server.url("/ok/one"), saved.getString("stream_URL"))
        assertEquals("one", saved.getString("name"))
        assertEquals("90.1", saved.getString("frequency_FM"))
        assertEquals(1, saved.getInt("frequency_Type"))
        assertEquals(R.drawable.heart_red, heart())

        activity.click(R.id.imageFavorites)
        // A second tap leaves the file holding an empty array, and the heart goes back to white.
        assertEquals(0, JSONArray(file.readText()).length())
        assertEquals(R.drawable.ic_heart_white, heart())
    }

    @Test
    fun theSeekBarSetsTheVolumeAndFollowsAVolumeChangedElsewhere() {
        val activity = start("one" to 90.1f)
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)
        // The bar's max equals the music stream's max volume, so progress maps one to one onto
        // volume steps.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), seekBar.max)

        val time = SystemClock.uptimeMillis()
        // A quarter of the way along the track inside the padding, so progress must land strictly
        // between 0 and max and become the stream volume.
        val x = seekBar.paddingLeft + (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) * 0.25f
        seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 5f, 0))
        seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, 5f, 0))
        assertTrue(seekBar.progress in 1 until seekBar.max)
        assertEquals(seekBar.progress, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.max, 0)
        // The volume is changed outside the bar, and the broadcast alone has to move the bar to
        // max.
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        idle()
        assertEquals(seekBar.max, seekBar.progress)

        // Back from Favorites builds the screen's view again, with one volume receiver.
        activity.click(R.id.favoritesFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction("android.media.VOLUME_CHANGED_ACTION") })
        // After back the view is new, so the bar is looked up again by id; it must follow a change
        // to volume 1.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        idle()
        assertEquals(1, activity.findViewById<SeekBar>(R.id.seek_bar).progress)
    }
}
