/*
 * Checks the favourites screen against a JSON file in the app's external Downloads folder: tests
 * write the file before starting the app, open the tab, then play, stop and remove rows and
 * compare the views, the player and the file. The error case relies on the server's 404 and
 * never-answering paths, and the sleep-timer case on the main looper's virtual clock.
 */
package group.radio.point

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.TimePicker
import group.radio.point.ui.activity.MainActivity
import group.radio.point.utils.helpers.ExoPlayerHelper
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 13: the favourites screen. */
class FavoritesTest : AppTest() {
    private val server by lazy { server() }
    /**
     * A getter, so the path is rebuilt against the current application each time.
     */
    private val file get() = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "FavoritesRadio/favorites.json")

    /**
     * One entry in the file's format; the frequency stays a string and frequency_Type picks the
     * band, 1 showing as FM and 0 as AM in the rows.
     */
    private fun favorite(name: String, path: String, code: String, frequency: String, type: Int) = JSONObject()
        .put("countryCode", code).put("stream_URL", server.url(path)).put("name", name)
        .put("location", "Country, Province, City").put("frequency_FM", frequency).put("frequency_Type", type)

    /**
     * Writes the file only when entries are given, so with none it stays absent and the
     * missing-file path runs.
     */
    private fun openFavorites(vararg favorites: JSONObject): MainActivity {
        if (favorites.isNotEmpty()) {
            file.parentFile!!.mkdirs()
            file.writeText(JSONArray(favorites.toList()).toString())
        }
        val activity = startApp().get()
        activity.findViewById<View>(R.id.favoritesFragment).performClick()
        idle()
        return activity
    }

    /**
     * The list's attached children, which are the rows currently laid out.
     */
    private fun MainActivity.rows(): List<View> {
        val list = findViewById<ListView>(R.id.ListViewFavorites)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The drawable's source resource, compared with play_active and play_inactive.
     */
    private fun View.playIcon() = shadowOf(findViewById<ImageView>(R.id.btn_play).drawable).createdFromResId

    private fun MainActivity.isEmptyViewShown() =
        findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE && findViewById<View>(R.id.ListViewFavorites).visibility == View.GONE

    @Test
    fun theSavedStationsShowAndPlayStopAndRemoveWork() {
        val activity = openFavorites(favorite("Rhein", "/ok/rhein", "DE", "101.5", 1), favorite("Lakeshore", "/ok/lake", "CA", "680.0", 0))
        assertEquals(listOf("Rhein", "Lakeshore"), activity.rows().map { it.text(R.id.textName) })
        // Country names come from the codes, not from the location field.
        assertEquals(listOf("Germany", "Canada"), activity.rows().map { it.text(R.id.TextCountry) })
        assertEquals(listOf("101.5 FM", "680.0 AM"), activity.rows().map { it.text(R.id.textFR) })
        activity.rows().forEach { assertNotNull(it.findViewById<ImageView>(R.id.imageFlagMIN).drawable) }

        activity.rows()[0].findViewById<View>(R.id.btn_play).performClick()
        waitUntilPlayed(server.url("/ok/rhein"))
        waitUntil("the row shows it plays") { activity.rows()[0].playIcon() == R.drawable.play_active }
        // Runs past ten seconds on the app's clock to show the no-start timeout leaves a stream
        // that did start alone.
        runLate(12_000)
        assertEquals(server.url("/ok/rhein"), ExoPlayerHelper.getInstance().currentStreamUrl)
        waitUntil("the player plays") { ExoPlayerHelper.getInstance().isPlaying }
        activity.rows()[0].findViewById<View>(R.id.btn_play).performClick()
        // A second tap on the playing row stops it at once, before any idling.
        assertNull(ExoPlayerHelper.getInstance().currentStreamUrl)
        idle()
        assertEquals(R.drawable.play_inactive, activity.rows()[0].playIcon())

        activity.rows()[0].findViewById<View>(R.id.btn_remove).performClick()
        idle()
        assertEquals(listOf("Lakeshore"), activity.rows().map { it.text(R.id.textName) })
        assertEquals(listOf("Lakeshore"), (0 until JSONArray(file.readText()).length()).map { JSONArray(file.readText()).getJSONObject(it).getString("name") })
        activity.rows()[0].findViewById<View>(R.id.btn_remove).performClick()
        idle()
        // Removing the last entry rewrites the file as an empty JSON array and swaps the list for
        // the empty view.
        assertEquals("[]", file.readText())
        assertEquals(true, activity.isEmptyViewShown())
    }

    @Test
    fun aStreamThatFailsOrDoesNotStartInTenSecondsShowsTheErrorToast() {
        val activity = openFavorites(favorite("Gone", "/missing/gone", "DE", "99.0", 1), favorite("Slow", "/hang/slow", "DE", "100.0", 1))
        val error = app.getString(R.string.media_error_msg)

        activity.rows()[0].findViewById<View>(R.id.btn_play).performClick()
        // The 404 answer brings the toast.
        waitUntil("the error toast shows") { ShadowToast.getTextOfLatestToast() == error }

        ShadowToast.reset()
        activity.rows()[1].findViewById<View>(R.id.btn_play).performClick()
        // The ten-second count is only checked once the request has reached the server; runLate
        // then advances in 300 ms steps, 34 of them, past ten seconds.
        waitUntil("the station is requested") { "/hang/slow" in server.requests }
        runLate(10_200)
        assertEquals(error, ShadowToast.getTextOfLatestToast())
        assertNull(ExoPlayerHelper.getInstance().currentStreamUrl)
    }

    @Test
    fun theSleepTimerStopShowsInTheOpenListAndTheRowPlaysAgain() {
        val activity = openFavorites(favorite("Rhein", "/ok/rhein", "DE", "101.5", 1))
        activity.rows()[0].findViewById<View>(R.id.btn_play).performClick()
        waitUntil("the row shows it plays") { activity.rows()[0].playIcon() == R.drawable.play_active }
        activity.findViewById<View>(R.id.settingsFragment).performClick()
        idle()
        val sleep = activity.findViewById<View>(R.id.sleep_timer_include)
        sleep.findViewById<View>(R.id.item_layout).performClick()
        // One minute; the looper is then idled 61 s so the timer fires, and idle(3000) gives the
        // player thread time to stop.
        sleep.findViewById<TimePicker>(R.id.time_picker).minute = 1
        sleep.findViewById<View>(R.id.btn_start).performClick()
        activity.findViewById<View>(R.id.favoritesFragment).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        idle(3000)
        assertNull(ExoPlayerHelper.getInstance().currentStreamUrl)
        assertEquals(R.drawable.play_inactive, activity.rows()[0].playIcon())

        // Clearing lets the wait below see the new start rather than the first one.
        played.clear()
        activity.rows()[0].findViewById<View>(R.id.btn_play).performClick()
        waitUntilPlayed(server.url("/ok/rhein"))
        waitUntil("the row shows it plays") { activity.rows()[0].playIcon() == R.drawable.play_active }
    }

    @Test
    fun anEmptyOrMissingFileShowsTheEmptyView() {
        assertEquals(true, openFavorites().isEmptyViewShown())
        // Opening with no file leaves an empty file behind, and a second start still shows the
        // empty view.
        assertEquals("", file.readText())

        val again = startApp().get()
        again.findViewById<View>(R.id.favoritesFragment).performClick()
        idle()
        assertEquals(true, again.isEmptyViewShown())
    }
}
