/*
 * Hosts the main navigation graph behind a bottom navigation bar and reports network connectivity
 * to a shared view model. onCreate inflates the binding, loads the graph, wires bottom-bar
 * selection and registers a default-network callback, and onDestroy unregisters that callback and
 * drops the binding. Connectivity changes post true or false to
 * CountryViewModel.isNetworkEnabled() and show an online or offline snackbar. The isAlreadyStarted
 * flag decides whether an online snackbar appears. Hosted screens reach the bottom bar through the
 * MainActivityDelegate methods.
 */
package group.radio.point.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import group.radio.point.Injection
import group.radio.point.R
import group.radio.point.databinding.ActivityMainNewBinding
import group.radio.point.ui.viewModel.CountryViewModel
import group.radio.point.utils.appColor

class MainActivity : AppCompatActivity(), MainActivityDelegate {

    /**
     * Resolved lazily on first access, which may be the first connectivity event, through the
     * factory from Injection.
     */
    private val viewModel: CountryViewModel by lazy {
        ViewModelProvider(
            this,
            Injection.provideViewModelFactory(this)
        )[CountryViewModel::class.java]
    }

    private var _binding: ActivityMainNewBinding? = null
    /**
     * Every use goes through ?. so calls after onDestroy clears the binding do nothing instead of
     * throwing.
     */
    private val binding get() = _binding

    private var navController: NavController? = null
    /**
     * True between onResume and onPause; onAvailable also sets it when it fires before resume, so
     * the report that follows registration in onCreate shows no snackbar.
     */
    private var isAlreadyStarted: Boolean = false

    override fun onResume() {
        super.onResume()
        isAlreadyStarted = true
    }

    override fun onPause() {
        super.onPause()
        isAlreadyStarted = false
    }

    /** Registered in onCreate and unregistered in onDestroy, so a recreated activity has one. */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registration succeeded, since networkCallback stays null if
        // registerNetworkCallback threw.
        networkCallback?.let((getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)::unregisterNetworkCallback)
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMainNewBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The cast throws if nav_host_main does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_main) as NavHostFragment
        navController = navHostFragment.navController
        navController?.setGraph(R.navigation.main_navigation)
        setupBottomNavBar()
        registerNetworkCallback()

        onBackPressedDispatcher.addCallback(this) {
            // popBackStack returns true when it removed a destination; only when nothing could be
            // popped does takeUnless yield the controller so finish() closes the activity.
            navController?.takeUnless { it.popBackStack() }?.run { finish() }
        }
    }

    override fun selectBottomNavigationItem(menuItemId: Int) {
        this.binding?.bottomNavigation?.selectedItemId = menuItemId
    }

    override fun isBottomNavigationVisible(isVisible: Boolean) {
        this.binding?.bottomNavigation?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setupBottomNavBar() {
        binding?.bottomNavigation?.setOnItemSelectedListener { menuItem ->
            val builder = NavOptions.Builder().apply {
                setLaunchSingleTop(true)
            }
            // Reselecting the current destination returns false, so the bar keeps its selection
            // and no duplicate navigation happens.
            if (canNavigate(menuItem.itemId)) {
                when (menuItem.itemId) {
                    R.id.radioFragment -> {
                        // Pops up to and including the radio destination before pushing it again,
                        // so a back stack of radio then favorites becomes a single radio entry.
                        navController?.navigate(
                            R.id.radioFragment,
                            null,
                            builder.setPopUpTo(
                                R.id.radioFragment,
                                inclusive = true,
                                saveState = false
                            ).build()
                        )
                    }
                    R.id.favoritesFragment -> {
                        // Single-top only, so the existing back stack is kept and back returns to
                        // earlier tabs.
                        navController?.navigate(R.id.favoritesFragment, null, builder.build())
                    }

                    R.id.settingsFragment -> {
                        navController?.navigate(R.id.settingsFragment, null, builder.build())
                    }
                }
                return@setOnItemSelectedListener true
            } else return@setOnItemSelectedListener false
        }
    }

    private fun canNavigate(navId: Int): Boolean {
        // Also true when the controller or current destination is null, because null differs from
        // any id.
        return navController?.currentDestination?.id != navId
    }

    private fun registerNetworkCallback() {
        try {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // postValue is used because network callbacks do not run on the main thread;
                    // the online snackbar lasts 3000 ms.
                    if (isAlreadyStarted) {
                        viewModel.isNetworkEnabled().postValue(true)
                        showSnackBar(binding?.root, true, 3000)
                    } else {
                        // Not yet resumed: record the state without showing a snackbar
                        viewModel.isNetworkEnabled().postValue(true)
                        isAlreadyStarted = true
                    }
                }

                override fun onLost(network: Network) {
                    // An offline snackbar is indefinite and stays until dismissed or replaced by a
                    // later snackbar.
                    showSnackBar(binding?.root, false, Snackbar.LENGTH_INDEFINITE)
                    viewModel.isNetworkEnabled().postValue(false)
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    showSnackBar(binding?.root, false, Snackbar.LENGTH_INDEFINITE)
                    viewModel.isNetworkEnabled().postValue(false)
                }
            }
            connectivityManager.registerDefaultNetworkCallback(callback)
            networkCallback = callback
        } catch (e: Exception) {
            // Any registration failure is reported as offline, and networkCallback stays null.
            showSnackBar(binding?.root, false, Snackbar.LENGTH_INDEFINITE)
            viewModel.isNetworkEnabled().postValue(false)
        }
    }

    /**
     * Does nothing when the view is null, as after onDestroy cleared the binding.
     */
    private fun showSnackBar(view: View?, isNetOn: Boolean, duration: Int) {
        view?.let {
            it.showSnack(
                backgroundColor = R.color.black,
                message = "You are now ${if (isNetOn) "online" else "offline"}!",
                duration = duration
            )
        }
    }

    fun View.showSnack(
        @ColorRes textColor: Int = R.color.white,
        @ColorRes backgroundColor: Int = R.color.black,
        message: String,
        duration: Int
    ) {
        // Created as indefinite, then given the caller's duration, which may be milliseconds such
        // as 3000 or a Snackbar length constant.
        val snack = Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE).setDuration(duration)
        val view = snack.view
        // Restyles the text view inside the Material snackbar layout; the text colour defaults to
        // white.
        val tv = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        view.setBackgroundColor(this.context.appColor(backgroundColor))
        tv.setTextColor(this.context.appColor(textColor))
        tv.textSize = 15F
        snack.show()
    }
}
