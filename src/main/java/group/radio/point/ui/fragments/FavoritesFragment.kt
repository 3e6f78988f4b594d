/*
 * Shows the favorite stations stored as JSON in favorites.json, in a folder under the app's
 * external Downloads directory, and keeps that list in step with the shared ExoPlayerHelper
 * singleton. setupViews registers this fragment as a player state listener, reads the file, builds
 * a CountryAdapterFavorites from it and chooses between the list and an empty layout. From then
 * on, the player callbacks and the sleep-timer broadcast only redraw the adapter, and refresh
 * switches layouts from the size the adapter reports. The broadcast receiver is registered in
 * onCreate, and onDestroy unregisters it and detaches every player hook.
 */
package group.radio.point.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import group.radio.point.R
import group.radio.point.Injection
import group.radio.point.data.models.CountryFavorite
import group.radio.point.databinding.FragmentFavoritesBinding
import group.radio.point.ui.activity.MainActivityDelegate
import group.radio.point.ui.adapter.CountryAdapterFavorites
import group.radio.point.ui.adapter.RefreshCallback
import group.radio.point.ui.viewModel.CountryViewModel
import group.radio.point.utils.toastMe
import group.radio.point.utils.helpers.ExoPlayerHelper
import group.radio.point.utils.helpers.ExoPlayerStateListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoritesFragment : Fragment(), RefreshCallback, ExoPlayerStateListener {
    companion object {
        const val TAG = "FavoritesFragment"
    }

    private var _binding: FragmentFavoritesBinding? = null
    private val binding get() = _binding
    private lateinit var viewModel: CountryViewModel
    private var adapter: CountryAdapterFavorites? = null
    private var mainActivityDelegate: MainActivityDelegate? = null

    /**
     * The sleep timer releases the player at zero, which sends no stop event, and then broadcasts
     * "refresh_activity"; the list is redrawn to show the stop.
     */
    private val sleepTimerEndReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = onIsStopped()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregister is paired with the registration in onCreate. Unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        requireActivity().unregisterReceiver(sleepTimerEndReceiver)
        _binding = null

        // The singleton outlives this fragment, so its callbacks are cleared and the listener
        // stored under TAG is removed, leaving it no lambdas that reach this fragment.
        ExoPlayerHelper.getInstance().apply {
            onError = null
            isLoadingStateChanged = null
            isPlayingChanged = null
        }.removeListener(TAG)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host activity does not implement MainActivityDelegate, the delegate stays null
        // and back presses do nothing.
        if (context is MainActivityDelegate) {
            mainActivityDelegate = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping the view model to the activity lets the other fragments of the same activity
        // share one instance.
        viewModel = ViewModelProvider(
            requireActivity(),
            Injection.provideViewModelFactory(requireContext())
        )
            .get(CountryViewModel::class.java)

        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // at least started, so back presses on other screens are not taken over.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Handle the back button event
                    mainActivityDelegate?.selectBottomNavigationItem(R.id.radioFragment)
                }
            }
        )
        requireActivity().registerReceiver(sleepTimerEndReceiver, IntentFilter("refresh_activity"))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun onTitleReceived(title: String) {
        Log.d(TAG, "Title changed -- $title")
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // The loading flag is stored on the adapter before the full redraw, so every row can
        // reflect it.
        adapter?.isLoading = isLoading
        adapter?.notifyDataSetChanged()
    }

    override fun onIsPlaying() {
        adapter?.notifyDataSetChanged()
    }

    override fun onIsStopped() {
        adapter?.notifyDataSetChanged()
    }

    override fun onIsError() {
        val url = ExoPlayerHelper.getInstance().currentStreamUrl

        // The toast appears only when the failing stream is the one the adapter is tracking;
        // errors from streams started elsewhere just redraw the list.
        if (url == adapter?.currentStreamUrl) {
            requireContext().getString(R.string.media_error_msg).toastMe(requireContext())
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Loads the saved favorites file and shows its stations, or the empty layout when there are none.
     *
     */

    private fun setupViews(): Unit {

        binding?.apply {

            // The listener is keyed by TAG, the same key that onDestroy uses to remove it.
            ExoPlayerHelper.getInstance().addPlayerStateListener(
                TAG to this@FavoritesFragment
            )

            val gson = Gson()

            val favorites: String

            val file =
                File(
                    "${
                        requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    }/FavoritesRadio/favorites.json"
                )

            // The toast is launched on the Main dispatcher, so it runs on the UI thread whatever
            // thread invokes onError.
            ExoPlayerHelper.getInstance().onError = {
                CoroutineScope(Dispatchers.Main).launch {
                    requireContext().getString(R.string.media_error_msg).toastMe(requireContext())
                }
            }

            // The anonymous TypeToken keeps the generic type ArrayList<CountryFavorite>, which
            // Gson needs because erasure would otherwise leave it with a raw list.
            val type = object : TypeToken<ArrayList<CountryFavorite>>() {}.type

            if (file.exists()) {
                file.readText().let {
                    favorites = it
                    // A blank file, such as the one created below on first run, is shown as empty
                    // without being parsed.
                    if (favorites.isEmpty()) {
                        binding?.apply {
                            ListViewFavorites.visibility = View.GONE
                            emptyLayout.visibility = View.VISIBLE
                        }
                    } else {

                        // A file holding "[]" parses to an empty list, and the data.isEmpty()
                        // branch below handles it.
                        val data = gson.fromJson<ArrayList<CountryFavorite>>(favorites, type)
                        adapter = CountryAdapterFavorites(data, this@FavoritesFragment).also {
                            it.onError = {
                                if (ExoPlayerHelper.getInstance().currentStreamUrl == it.currentStreamUrl) {
                                    requireContext().getString(R.string.media_error_msg).toastMe(requireContext())
                                }
                            }
                        }

                        ListViewFavorites.adapter = adapter
                        adapter?.notifyDataSetChanged()

                        if (data.isEmpty()) {
                            binding?.apply {
                                ListViewFavorites.visibility = View.GONE
                                emptyLayout.visibility = View.VISIBLE
                            }
                        } else {
                            binding?.apply {
                                ListViewFavorites.visibility = View.VISIBLE
                                emptyLayout.visibility = View.GONE
                            }
                        }
                    }
                }

            } else {
                if (!file.exists()) {
                    binding?.apply {
                        ListViewFavorites.visibility = View.GONE
                        emptyLayout.visibility = View.VISIBLE
                    }
                    // The folder and an empty file are created, so the next load takes the
                    // existing-file path and finds an empty favorites list.
                    file.parentFile?.mkdirs()
                    file.createNewFile()
                }
            }
        }
    }

    /**
     * The adapter calls this after its data changes. For example, removing the last favorite
     * passes 0, which hides the list and shows emptyLayout.
     */
    override fun refresh(size: Int) {
        adapter?.notifyDataSetChanged()

        binding?.apply {

            if (size == 0) {
                ListViewFavorites.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
            } else {
                ListViewFavorites.visibility = View.VISIBLE
                emptyLayout.visibility = View.GONE
            }
        }
    }

}
