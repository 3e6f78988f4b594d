/*
 * Shows MyTimePicker as a caller would, through the activity's fragment manager with a Set
 * callback, and checks what reaches that callback on save and on close. It also navigates to the
 * podcasts destination and checks that its fragment shows a FrameLayout.
 */
package group.radio.point

import android.view.View
import android.widget.NumberPicker
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import group.radio.point.ui.fragments.PodcastsFragment
import group.radio.point.utils.helpers.MyTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 18, the time picker shown by a caller, and job 19, the podcasts destination. */
class TimePickerAndPodcastsTest : AppTest() {

    @Test
    fun saveHandsTheChosenTimeToTheCallerAndCloseDismisses() {
        val activity = startApp().get()
        val chosen = mutableListOf<Triple<Int, Int, Int>>()
        // Each call shows a new picker whose callback appends hours, minutes and seconds to
        // chosen.
        fun show(includeHours: Boolean) = MyTimePicker().apply {
            this.includeHours = includeHours
            setOnTimeSetOption("Set") { hours, minutes, seconds -> chosen.add(Triple(hours, minutes, seconds)) }
            show(activity.supportFragmentManager, "picker")
            idle()
        }
        // Sets the three NumberPickers on the shown dialog and returns the dialog, so save or
        // close can be pressed next.
        fun MyTimePicker.set(hours: Int, minutes: Int, seconds: Int) = dialog!!.apply {
            findViewById<NumberPicker>(R.id.hours).value = hours
            findViewById<NumberPicker>(R.id.minutes).value = minutes
            findViewById<NumberPicker>(R.id.seconds).value = seconds
        }

        val withHours = show(includeHours = true)
        withHours.set(1, 30, 15).findViewById<View>(R.id.save).performClick()
        idle()
        assertEquals(listOf(Triple(1, 30, 15)), chosen)
        assertNull(withHours.dialog?.takeIf { it.isShowing })

        // With includeHours false the hours column is GONE and its value is dropped: 3 is set, but
        // 0 arrives.
        val withoutHours = show(includeHours = false)
        val dialog = withoutHours.set(3, 20, 5)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.hours_container).visibility)
        dialog.findViewById<View>(R.id.save).performClick()
        idle()
        assertEquals(Triple(0, 20, 5), chosen.last())

        // Close dismisses the dialog without calling back, so chosen still holds only the two
        // saves.
        val closed = show(includeHours = true)
        closed.dialog!!.findViewById<View>(R.id.close).performClick()
        idle()
        assertFalse(closed.dialog?.isShowing ?: false)
        assertEquals(2, chosen.size)
    }

    @Test
    fun thePodcastsDestinationShowsItsScreen() {
        val activity = startApp().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_main) as NavHostFragment
        host.navController.navigate(R.id.podcastsFragment)
        idle()

        // After navigate, the fragment on screen is the host's primary navigation fragment.
        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is PodcastsFragment)
        assertTrue(shown!!.requireView() is FrameLayout && shown.requireView().isShown)
    }
}
