/*
 * Presses the media notification's buttons as the system would, through AppTest.tap, and checks
 * its title, actions and play icon together with the streams the player began. Each test fills the
 * database, starts the app, which plays the lowest-frequency station and posts the notification,
 * and only then taps.
 */
package group.radio.point

import android.app.Notification
import group.radio.point.utils.helpers.ExoPlayerHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 17: the media notification and its buttons. */
class MediaNotificationTest : AppTest() {
    private val server by lazy { server() }

    /**
     * Read on each use, since the instance is reset after every test.
     */
    private val player get() = ExoPlayerHelper.getInstance()

    private fun title() = notification()?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    @Test
    fun theNotificationShowsTheStationAndItsButtonsAct() {
        val url = { name: String -> server.url("/ok/$name") }
        // Listed out of order; by frequency the play order is one 90.1, two 95.5, three 99.
        useCountries(country("US", station("two", 95.5f, url("two")), station("one", 90.1f, url("one")), station("three", 99f, url("three"))))
        startApp()
        waitUntilPlayed(url("one"))
        waitUntil("the notification names the station") { title() == "one" && notification()!!.actions.size == 4 }
        assertEquals(listOf("Previous", "Play", "Next", "Close"), notification()!!.actions.map { it.title.toString() })
        assertTrue(notification()!!.flags and Notification.FLAG_ONGOING_EVENT != 0)

        tap("Next")
        waitUntilPlayed(url("two"))
        assertEquals("two", title())
        tap("Next")
        waitUntilPlayed(url("three"))
        assertEquals("three", title())
        // two is already in played, so clearing it makes the next wait see Previous at work.
        played.clear()
        tap("Previous")
        waitUntilPlayed(url("two"))
        assertEquals("two", title())

        waitUntil("the player plays") { player.isPlaying }
        tap("Close")
        assertNull(notification())
        assertNull(player.currentStreamUrl)

        // The system destroys the stopped service, which then no longer follows the selection.
        val closed = service!!.destroy().get()
        onDatabase { it.insertAll(listOf(country("GB", station("four", 92f, url("four"))))) }
        idle(500)
        // The destroyed service keeps the three stations it had; the fourth, inserted later, never
        // reaches it.
        assertEquals(3, closed.selectedStationsList.size)
    }

    @Test
    fun playStopsAndResumesAndTheIconFollowsWithoutTheRadioScreen() {
        val url = server.url("/ok/one")
        useCountries(country("US", station("one", 90.1f, url)))
        val controller = startApp()
        waitUntil("the player plays") { player.isPlaying && title() == "one" }
        controller.pause().stop().destroy()

        // With the radio screen destroyed, Play on a playing station stops it but keeps the title
        // and shows the play icon; a second Play starts it again.
        tap("Play")
        assertNull(player.currentStreamUrl)
        assertEquals("one", title())
        assertEquals(R.drawable.ic_play, playIcon())
        played.clear()
        tap("Play")
        waitUntilPlayed(url)
        waitUntil("the notification shows pause") { playIcon() == R.drawable.ic_pause }
    }

    @Test
    fun playAndCloseStopAStationThatStillLoads() {
        val url = { name: String -> server.url("/slow/$name") }
        useCountries(country("US", station("one", 90.1f, server.url("/ok/one")), station("two", 95.5f, url("two")), station("three", 99f, url("three"))))
        startApp()
        waitUntil("the notification shows") { player.isPlaying && title() == "one" }
        played.clear()

        tap("Next")
        waitUntil("two loads") { player.isLoading }
        // Play during the 3 s delay stops the load: after 4 s nothing played and the server saw
        // one request for two.
        tap("Play")
        idle(4000)
        assertTrue(played.isEmpty())
        assertEquals(1, server.requests.count { it == "/slow/two" })
        tap("Play")
        waitUntilPlayed(url("two"))
        waitUntil("the notification shows pause") { playIcon() == R.drawable.ic_pause }

        tap("Next")
        waitUntil("three loads") { player.isLoading }
        // Close during loading likewise keeps three from ever playing and removes the
        // notification.
        tap("Close")
        idle(4000)
        assertFalse(url("three") in played)
        assertNull(notification())
    }
}
