/*
 * Checks app start-up against the built-in station data. The tests cover the first screen and the
 * FM and AM country lists stored on first run, which a later start must leave unchanged. They also
 * cover tab navigation with back, and the network callback behind the offline and online snackbars
 * and the ViewModel's flag. The database is read through onDatabase, and the screen through the
 * nav host's current destination.
 */
package group.radio.point

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import group.radio.point.ui.activity.MainActivity
import group.radio.point.ui.viewModel.CountryViewModel
import group.radio.point.ui.viewModel.SignalType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** Jobs 1 to 4: start, first-run station data, navigation, network state. */
class StartTest : AppTest() {

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The id of the nav controller's current destination, or null if it has none yet.
     */
    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_main) as NavHostFragment).navController.currentDestination?.id

    private fun MainActivity.waitForRadioScreen() =
        waitUntil("the radio screen shows") { findViewById<View>(R.id.main_content)?.isShown == true }

    @Test
    fun startShowsTheFirstFmStationInsideTheBottomBar() {
        val activity = startApp().get()
        activity.waitForRadioScreen()

        assertEquals("Radio Point", Application.APP_NAME)
        assertEquals(R.id.radioFragment, activity.destination())
        assertTrue(activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).isShown)
        assertEquals("88.3", activity.text(R.id.textViewId))
        assertEquals("Harbor FM", activity.text(R.id.textNameSTR))
        assertEquals("United States", activity.text(R.id.NameCountry))
        assertNotNull(activity.findViewById<ImageView>(R.id.FlagIMG).drawable)
    }

    @Test
    fun firstStartStoresBothStationListsAndLaterStartsChangeNothing() {
        // The database fills after start, so the test waits until AM countries exist before
        // reading both lists.
        waitUntil("the first start filled the database") { onDatabase { it.getCountries(SignalType.AM.id).isNotEmpty() } }
        val fm = onDatabase { it.getCountries(SignalType.FM.id) }
        val am = onDatabase { it.getCountries(SignalType.AM.id) }

        // Countries keep their stored order, and exactly one per band is active: US for FM, CA for
        // AM.
        assertEquals(listOf("US", "GB", "DE", "XK"), fm.map { it.countryCode })
        assertEquals(listOf("CA", "US", "SO"), am.map { it.countryCode })
        assertEquals(listOf("US"), fm.filter { it.isActive }.map { it.countryCode })
        assertEquals(listOf("CA"), am.filter { it.isActive }.map { it.countryCode })
        assertEquals(6, fm.first().stations!!.size)

        // Marks the second FM country active and runs Application.onCreate again; same ids and the
        // kept flag show the lists were not written again over it.
        onDatabase { it.updateCountry(fm[1].id, true) }
        app.onCreate()
        idle(500)
        assertEquals(fm.map { it.id }, onDatabase { it.getCountries(SignalType.FM.id) }.map { it.id })
        assertTrue(onDatabase { it.getCountries(SignalType.FM.id) }[1].isActive)
    }

    @Test
    fun tabsOpenTheirScreensAndBackReturnsToRadioThenFinishes() {
        val activity = startApp().get()
        activity.waitForRadioScreen()
        val bottomBar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)

        // Back from each tab must return to the radio destination and reselect its bottom-bar
        // item.
        listOf(R.id.favoritesFragment, R.id.settingsFragment).forEach { tab ->
            activity.findViewById<View>(tab).performClick()
            idle()
            assertEquals(tab, activity.destination())
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            assertEquals(R.id.radioFragment, activity.destination())
            assertEquals(R.id.radioFragment, bottomBar.selectedItemId)
        }
        assertFalse(activity.isFinishing)

        // Back on the radio screen finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun losingAndRegainingTheNetworkShowsSnackbarsAndSetsTheFlag() {
        val activity = startApp().get()
        val viewModel = ViewModelProvider(activity)[CountryViewModel::class.java]
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // single() also asserts that exactly one network callback is registered.
        val callback = shadowOf(connectivity).networkCallbacks.single()
        fun snackbarText() = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

        // The callback is driven by hand with a ShadowNetwork; each event shows its snackbar and
        // sets isNetworkEnabled.
        callback.onLost(ShadowNetwork.newInstance(1))
        idle()
        assertEquals("You are now offline!", snackbarText())
        assertEquals(false, viewModel.isNetworkEnabled().value)

        callback.onAvailable(ShadowNetwork.newInstance(1))
        idle()
        assertEquals("You are now online!", snackbarText())
        assertEquals(true, viewModel.isNetworkEnabled().value)

        // A recreated activity, as after a rotation, leaves one callback registered.
        controllers.last().recreate()
        assertEquals(1, shadowOf(connectivity).networkCallbacks.size)
    }
}
