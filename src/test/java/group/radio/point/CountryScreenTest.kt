/*
 * Drives the country screen through its views: each test fills the database with fixture countries
 * before starting the app, reads the radio screen's stations, changes the selection by tap or
 * swipe, goes back and checks both the database and the radio list. Selected rows and catalogue
 * rows share the same name view, so the helpers tell them apart by item_content_layout or
 * header_card.
 */
package group.radio.point

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import group.radio.point.ui.activity.MainActivity
import group.radio.point.ui.viewModel.SignalType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.annotation.Config

/** Job 12: choosing the countries whose stations play. A tall screen shows every row. */
@Config(qualifiers = "w360dp-h900dp")
class CountryScreenTest : AppTest() {
    private val server by lazy { server() }

    /**
     * Three fixture countries whose stations stream from /ok/<name>; countries("US") makes US
     * active and in history while GB and DE are neither, and inHistory can set the history apart
     * from the active set.
     */
    private fun countries(vararg active: String, inHistory: List<String> = active.toList()) = listOf(
        "US" to listOf("us-low" to 90f, "us-high" to 96f), "GB" to listOf("gb" to 92f), "DE" to listOf("de" to 94f)
    ).map { (code, stations) ->
        country(code, *stations.map { (name, frequency) -> station(name, frequency, server.url("/ok/$name"), code) }.toTypedArray(), active = code in active)
            .copy(isInHistory = code in inHistory)
    }.toTypedArray()

    /**
     * Reads the stations in play order by tapping the right arrow until the first name returns, so
     * it relies on the arrow wrapping from the last station back to the first.
     */
    private fun MainActivity.radioStations(): List<String> {
        waitUntil("the radio screen shows") { findViewById<View>(R.id.main_content)?.isShown == true }
        val first = findViewById<TextView>(R.id.textNameSTR).text.toString()
        val names = mutableListOf(first)
        while (true) {
            findViewById<View>(R.id.imageRight).performClick()
            val name = findViewById<TextView>(R.id.textNameSTR).text.toString()
            if (name == first) return names
            names.add(name)
        }
    }

    private fun MainActivity.openCountryScreen() {
        findViewById<View>(R.id.linearLayoutCountry).performClick()
        idle()
        waitUntil("the country list shows") { rows().isNotEmpty() }
    }

    /**
     * Only the recycler's attached children that carry a country name count; with no recycler on
     * screen the list is empty.
     */
    private fun MainActivity.rows(): List<View> {
        val recycler = findViewById<ViewGroup>(R.id.country_recycler) ?: return emptyList()
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.filter { it.findViewById<View>(R.id.CountryName) != null }
    }

    private fun View.name() = findViewById<TextView>(R.id.CountryName).text.toString()

    /**
     * United States can appear in both the selection and the catalogue, so the layout check picks
     * one; single() throws on zero or two matches.
     */
    private fun MainActivity.selectedRow(name: String) = rows().single { it.findViewById<View>(R.id.item_content_layout) != null && it.name() == name }

    private fun MainActivity.listRow(name: String) = rows().single { it.findViewById<View>(R.id.header_card) != null && it.name() == name }

    private fun MainActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        idle(300)
    }

    /** A finger on a selected row, moving from one point to another before it lifts. */
    private fun View.touch(fromX: Float, toX: Float) {
        // Events go to the row's content view, 50 ms apart; with equal ends the move is skipped,
        // which makes it a tap, while 250 to 20 is a leftward swipe.
        val content = findViewById<View>(R.id.item_content_layout)
        val time = SystemClock.uptimeMillis()
        content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 10f, 0))
        if (fromX != toX) content.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, 10f, 0))
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 10f, 0))
        idle()
    }

    /**
     * Codes of the FM countries still marked active.
     */
    private fun activeCountries() = onDatabase { it.getCountries(SignalType.FM.id) }.filter { it.isActive }.map { it.countryCode }

    @Test
    fun choosingAnotherCountryPutsItsStationsOnTheRadioScreen() {
        useCountries(*countries("US"))
        val controller = startApp()
        val activity = controller.get()
        assertEquals(listOf("us-low", "us-high"), activity.radioStations())

        activity.openCountryScreen()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_navigation).visibility)
        // One selected US row, then the catalogue sorted by full name; the screen shows names for
        // the codes, as the fixtures' countryName is only the code.
        assertEquals(listOf("United States", "Germany", "United Kingdom", "United States"), activity.rows().map { it.name() })
        val headers = activity.rows().filter { it.findViewById<View>(R.id.header_card)?.visibility == View.VISIBLE }
        // Only the first row of each initial shows its header, so United Kingdom and United States
        // share one U.
        assertEquals(listOf("G", "U"), headers.map { it.findViewById<TextView>(R.id.header_txt).text.toString() })
        activity.rows().forEach { assertNotNull(it.findViewById<ImageView>(R.id.CountryFlag).drawable) }

        activity.listRow("United Kingdom").performClick()
        idle()
        assertEquals(listOf("United States", "United Kingdom"), activity.rows().filter { it.findViewById<View>(R.id.item_content_layout) != null }.map { it.name() })
        activity.back()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_navigation).visibility)
        // Choosing a country in the catalogue makes it the only active one, though US stays in the
        // selection.
        assertEquals(listOf("gb"), activity.radioStations())

        controller.pause().stop().destroy()
        // A fresh start reads the same choice back, so it was stored.
        assertEquals(listOf("gb"), startApp().get().radioStations())
    }

    @Test
    fun tappingASelectedCountryTogglesItButTheLastActiveOneStays() {
        useCountries(*countries("US", "GB"))
        val activity = startApp().get()
        // Stations of both active countries merge by frequency: 90, 92, 96.
        assertEquals(listOf("us-low", "gb", "us-high"), activity.radioStations())

        activity.openCountryScreen()
        // The first tap turns US off; the second would leave no active country, so UK stays on.
        activity.selectedRow("United States").touch(100f, 100f)
        activity.selectedRow("United Kingdom").touch(100f, 100f)
        activity.back()
        assertEquals(listOf("GB"), activeCountries())
        assertEquals(listOf("gb"), activity.radioStations())
    }

    @Test
    fun aCountrySwipedLeftLeavesTheSelection() {
        useCountries(*countries("US", "GB"))
        val activity = startApp().get()
        activity.openCountryScreen()

        // Moving 230 px left removes the row from the selection and clears its history flag; the
        // row is polled for since it may linger just after the gesture.
        activity.selectedRow("United Kingdom").touch(250f, 20f)
        waitUntil("the row is gone") { activity.rows().none { it.findViewById<View>(R.id.item_content_layout) != null && it.name() == "United Kingdom" } }
        assertEquals(listOf("US"), onDatabase { it.getCountries(SignalType.FM.id) }.filter { it.isInHistory }.map { it.countryCode })

        activity.back()
        assertEquals(listOf("US"), activeCountries())
        assertEquals(listOf("us-low", "us-high"), activity.radioStations())
    }
}
