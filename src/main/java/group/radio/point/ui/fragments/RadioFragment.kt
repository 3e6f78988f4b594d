/*
 * Shows one radio station at a time from a country's list, plays it through the shared
 * ExoPlayerHelper player, and keeps the screen in step with the player's state callbacks. The
 * signal type observed from the activity-scoped CountryViewModel starts resetViews, which collects
 * the selected countries' flow. setupViews then sets up the ruler, buttons and listener and calls
 * actionPlay for the station at viewModel.currentStationIndex, an index into selectedStationsList
 * that every play, previous, next and favourite action reads and moves. Starting a stream also
 * starts a loading animation and a timeout timer, which stopLoadingAnimation cancels once the
 * player plays, stops or fails. Favourites live in a JSON array file under the app's external
 * Downloads directory, and favoriteCorrespond reads it to set the heart icon.
 */
package group.radio.point.ui.fragments

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import group.radio.point.Injection
import group.radio.point.R
import group.radio.point.data.models.Station
import group.radio.point.databinding.FragmentRadioBinding
import group.radio.point.plugins.Flags
import group.radio.point.ui.dialogs.StationsBottomSheet
import group.radio.point.ui.viewModel.CountryViewModel
import group.radio.point.ui.viewModel.LoadingStatus
import group.radio.point.ui.viewModel.SignalType
import group.radio.point.utils.CURRENT_STATION_INDEX
import group.radio.point.utils.SIGNAL_TYPE
import group.radio.point.utils.getCountryNameByCode
import group.radio.point.utils.helpers.ExoPlayerHelper
import group.radio.point.utils.helpers.ExoPlayerStateListener
import group.radio.point.utils.helpers.postMediaNotification
import group.radio.point.utils.notification.MediaNotificationProgress
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class RadioFragment : Fragment(), ExoPlayerStateListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access goes through binding
     * with a null check and turns into a no-op once the view is gone.
     */
    private var _binding: FragmentRadioBinding? = null
    internal val binding get() = _binding

    /**
     * Obtained with requireActivity() as owner, so the signal type and currentStationIndex are
     * shared with other screens of the same activity.
     */
    internal lateinit var viewModel: CountryViewModel

    /**
     * The coroutine running the current stream. New streams and signal-type changes cancel it, and
     * the play button only cancels its children.
     */
    private var currentJob: Job? = null
    /**
     * Ordered station list of the selected countries. currentStationIndex must stay within
     * 0..lastIndex, because the button handlers, actionPlay and saveCurrentStation index it
     * directly.
     */
    internal var selectedStationsList: List<Station> = emptyList()
    private var countryJob: Job? = null

    /**
     * Last value reported by onIsLoadingChanged. onIsError's delayed retry reads it so that it
     * does not skip away from a stream that has started loading again.
     */
    private var isPlayerLoading = false
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Length of the timeout started by every startLoadingAnimation call.
     */
    private val duration = 10000L // 10 seconds in milliseconds
    /**
     * Tick period of the timeout timer. The last tick with less than this much time left is
     * treated as a failed connection.
     */
    private var intervalTime = 1000L // 1 second in milliseconds
    /**
     * Pulses the station name's alpha from 1 down to 0.4 and back, one second each way, until
     * cancelled. stopLoadingAnimation resets the alpha to 1 when it cancels.
     */
    private val loadingAnimator = ValueAnimator.ofFloat(1f, 0.4f).apply {
        repeatCount = ValueAnimator.INFINITE
        duration = 1000
        repeatMode = ValueAnimator.REVERSE
        addUpdateListener { binding?.textNameSTR?.alpha = it.animatedValue as Float }
    }

    /**
     * The sleep timer releases the player at zero, which sends no stop event, and then broadcasts
     * "refresh_activity"; the screen shows the stop without starting the station again.
     */
    private val sleepTimerEndReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = onIsStopped()
    }

    /** Keeps the seek bar of the current view in step with volume changes; one per view. */
    private var volumeChangeReceiver: BroadcastReceiver? = null

    /**
     * Unregisters the volume receiver that setUpSeekBar registered for this view. Because of this
     * pairing, each new view registers exactly one receiver of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        volumeChangeReceiver?.let(requireActivity()::unregisterReceiver)
        volumeChangeReceiver = null
        _binding = null
    }

    /**
     * Pairs with the registration in onCreate, so the sleep-timer receiver lives as long as the
     * fragment, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(sleepTimerEndReceiver)
        currentJob?.cancel()
        currentJob = null
    }

    /**
     * Stops the timeout so it cannot release the player or skip stations while the fragment is not
     * visible.
     */
    override fun onStop() {
        super.onStop()
        countDownTimer?.cancel()
        currentJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        currentJob?.start()
    }

    /**
     * Reads the saved index before any view exists, so getCurrentStationInitialIndex can fall back
     * to it when the player's stream is not in the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(
            requireActivity(),
            Injection.provideViewModelFactory(requireContext())
        )[CountryViewModel::class.java]

        restoreCurrentSessionIndex()
        requireActivity().registerReceiver(sleepTimerEndReceiver, IntentFilter("refresh_activity"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRadioBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Order matters here. The observers are registered before setSignalType runs below, so the
     * saved signal type reaches the currentSignalType observer and starts the country load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.seekBar?.let(::setUpSeekBar)

        // Registered under the TAG key. setupMediaPlayer registers again with the same key.
        ExoPlayerHelper.getInstance().addPlayerStateListener(TAG to this)

        // Any signal-type change cancels the current stream job and reloads the station list for
        // the new band.
        viewModel.currentSignalType.observe(viewLifecycleOwner) {
            currentJob?.cancel()
            currentJob = null
            resetViews()
        }

        // Only the Loading state is handled here. The content is shown again, 200 ms later, in
        // setupViews.
        viewModel.loadingStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                is LoadingStatus.Loading -> {
                    binding?.mainContent?.visibility = View.GONE
                    binding?.progressBar?.visibility = View.VISIBLE
                }
                else -> {
                    // Do nothing.
                }
            }
        }

        // Defaults to FM's id. An id matching neither AM nor FM leaves the view model's signal type
        // as it is.
        val frequencyTypeSelected = requireContext()
            .getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
            .getInt(SIGNAL_TYPE, SignalType.FM.id)

        when (frequencyTypeSelected) {
            SignalType.AM.id -> viewModel.setSignalType(SignalType.AM)
            SignalType.FM.id -> viewModel.setSignalType(SignalType.FM)
        }
    }


    /**
     * The pause icon appears as soon as loading begins, before any sound, so the button reads as
     * stop during buffering.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        this.isPlayerLoading = isLoading
        if (isLoading)
            binding?.play?.setImageResource(R.drawable.ic_pause)
    }

    /**
     * Ends the pulse and the timeout, then posts the media notification in its playing state.
     */
    override fun onIsPlaying() {
        stopLoadingAnimation()
        postMediaNotification(context, selectedStationsList, true)
    }

    override fun onIsStopped() {
        binding?.play?.setImageResource(R.drawable.ic_play)
        stopLoadingAnimation()
        postMediaNotification(context, selectedStationsList, false)
    }

    /**
     * Shows the error text, then waits 3 seconds and moves to the next station. The move happens
     * only if the player has neither started playing nor reported loading again in the meantime.
     */
    override fun onIsError() {
        binding?.play?.setImageResource(R.drawable.ic_play)
        binding?.subtitleTxt?.text = getString(R.string.media_error_msg)
        binding?.subtitleTxt?.visibility = View.VISIBLE
        stopLoadingAnimation()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (!ExoPlayerHelper.getInstance().isPlaying && !isPlayerLoading)
                actionNext()
        }, 3000)
    }

    override fun onTitleReceived(title: String) {
        binding?.subtitleTxt?.text = title
        binding?.subtitleTxt?.visibility = View.VISIBLE
    }

    /**
     * countryJob is replaced on every call; the collection started by an earlier call is left
     * running.
     */
    private fun resetViews() {
        viewModel.getSelectedCountries { selectedCountryFlow ->
            countryJob = lifecycleScope.launch {
                countryFlowCollector(selectedCountryFlow, this@RadioFragment)
            }
        }
    }

    /**
     * Passes false for a new session when the player is already playing or loading. Returning to
     * this screen then shows the current station without restarting its stream. The content and
     * progress bar swap after a 200 ms delay.
     */
    internal fun setupViews() {
        binding?.subtitleTxt?.visibility = View.INVISIBLE
        viewModel.currentStationIndex = getCurrentStationInitialIndex()
        setupViewRuler()
        setupControlButtons()
        setupMediaPlayer()
        this.actionPlay(startNewAudioSession = !ExoPlayerHelper.getInstance().isPlaying && !ExoPlayerHelper.getInstance().isLoading)

        Handler(Looper.getMainLooper()).postDelayed({
            binding?.mainContent?.visibility = View.VISIBLE
            binding?.progressBar?.visibility = View.GONE
        }, 200)
    }

    /**
     * Prefers the station whose URL matches the player's current stream. Otherwise it keeps the
     * restored index if it still fits the list, else 0. Example: a saved index of 12 with a new
     * list of 5 stations gives 0.
     */
    private fun getCurrentStationInitialIndex(): Int {
        val currentStream = selectedStationsList.findLast { station ->
            station.streamURL == ExoPlayerHelper.getInstance().currentStreamUrl
        }
        if (currentStream != null) {
            return selectedStationsList.indexOf(currentStream)
        }
        return if (viewModel.currentStationIndex <= selectedStationsList.lastIndex)
            viewModel.currentStationIndex
        else 0
    }

    /**
     * Re-registers with the helper only while a view exists, using the same TAG key as
     * onViewCreated.
     */
    private fun setupMediaPlayer() {
        binding?.let {
            ExoPlayerHelper.getInstance().addPlayerStateListener(TAG to this)
        }
    }

    /**
     * Reads the index saved by saveCurrentStation, or 0 if nothing was saved.
     */
    private fun restoreCurrentSessionIndex() {
        val sharedPreferences = requireContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        viewModel.currentStationIndex = sharedPreferences.getInt(CURRENT_STATION_INDEX, 0)
    }


    /**
     * Three codes get bundled drawables; every other code is drawn by the Flags builder. The
     * country row's click listener is set again on each call and opens the country screen.
     */
    internal fun setFlagByCode(countryCode: String) {
        binding?.let {
            it.NameCountry.text = countryCode.getCountryNameByCode()
            when (countryCode) {
                "XK" -> {
                    it.FlagIMG.setImageResource(R.drawable.kosovo) // Set the Kosovo flag drawable
                }

                "SO" -> {
                    it.FlagIMG.setImageResource(R.drawable.somalia) // Set the Somalia flag drawable
                }
                "IC" -> {
                    it.FlagIMG.setImageResource(R.drawable.canary_islands) // Set the Canary Islands flag drawable
                }

                else -> {
                    it.FlagIMG.setImageBitmap(Flags.Builder(requireContext()).build().forCountry(countryCode).bitmap)
                }
            }

            it.linearLayoutCountry.setOnClickListener {
                findNavController().navigate(R.id.countryFragment)
            }
        }
    }

    /**
     * The ruler spans 60 up to 2000 for AM or 130 otherwise, in 0.1 steps, with a mark at each
     * station's frequency. A missing country code is matched against favourites as "US".
     */
    private fun setupViewRuler() {
        binding?.let {
            val currentStation = selectedStationsList[viewModel.currentStationIndex]

            val maxValue =  if (viewModel.currentSignalType.value == SignalType.AM) 2000f else 130f

            it.viewRuler.initViewParam(
                selectedStationsList[viewModel.currentStationIndex].frequencyFM,
                60f,
                maxValue,
                0.1f,
                selectedStationsList.map { station -> station.frequencyFM })
            favoriteCorrespond(
                currentStation.countryCode ?: "US",
                currentStation.streamURL,
                currentStation.name,
                currentStation.frequencyFM,
                viewModel.currentSignalType.value?.id ?: SignalType.FM.id
            )
            it.textViewId.text = currentStation.frequencyFM.toString()
            it.textNameSTR.text = currentStation.name
            it.viewRuler.setChooseValueChangeListener(setupChooseValueListener(it, this))
        }
    }

    /**
     * The initial play icon shows pause only if the player is busy with a stream from this list.
     * It also starts the pulse when that stream is still loading but not yet playing.
     */
    private fun setupControlButtons() {
        binding?.run {
            // Update the values according to the station being played.
            if (ExoPlayerHelper.getInstance().isPlaying || ExoPlayerHelper.getInstance().isLoading) {
                val currentStation = selectedStationsList.findLast { station ->
                    station.streamURL == ExoPlayerHelper.getInstance().currentStreamUrl
                }
                if (currentStation == null) {
                    binding?.play?.setImageResource(R.drawable.ic_play)
                } else {
                    play.setImageResource(R.drawable.ic_pause)
                    if (ExoPlayerHelper.getInstance().isLoading && !ExoPlayerHelper.getInstance().isPlaying) {
                        startLoadingAnimation()
                    }
                }
            } else {
                play.setImageResource(R.drawable.ic_play)
            }

            // Acts as a toggle. It stops playback when the player is busy with a stream from this
            // list; otherwise it starts the station at the current index. Cancelling the timer
            // first keeps a pending timeout from releasing the new stream.
            play.setOnClickListener {
                countDownTimer?.cancel()
                currentJob?.cancelChildren()

                val currentlyRadioPlaying = selectedStationsList.findLast { station ->
                    station.streamURL == ExoPlayerHelper.getInstance().currentStreamUrl
                }
                if ((ExoPlayerHelper.getInstance().isPlaying || ExoPlayerHelper.getInstance().isLoading) && currentlyRadioPlaying != null) {
                    isPlayerLoading = false
                    ExoPlayerHelper.getInstance().releasePlayer()
                    stopLoadingAnimation()
                } else {
                    subtitleTxt.visibility = View.INVISIBLE
                    this@RadioFragment.actionPlay()
                }
            }

            // Picks the last station in list order with a lower frequency. Example: frequencies
            // [88.1, 90.5, 90.5, 101.3] at index 3 go to 90.5. At index 0 it wraps to the last
            // station; if no station has a lower frequency, it goes to index 0.
            imageLeft.setOnClickListener {
                countDownTimer?.cancel()
                subtitleTxt.visibility = View.INVISIBLE
                viewModel.currentStationIndex =
                    if (viewModel.currentStationIndex != 0) {
                        val item = selectedStationsList[viewModel.currentStationIndex]
                        selectedStationsList.findLast { station -> station.frequencyFM < item.frequencyFM }
                            ?.let { station -> selectedStationsList.indexOf(station) } ?: 0

                    } else {
                        selectedStationsList.lastIndex
                    }
                this@RadioFragment.actionPlay()
            }

            imageRight.setOnClickListener {
                this@RadioFragment.actionNext()
            }

            // Fades the heart in as click feedback, toggles the station in the favourites file,
            // then re-reads the file to set the heart icon.
            imageFavorites.setOnClickListener {
                imageFavorites.apply {
                    alpha = 0.2f
                    animate().setInterpolator(LinearInterpolator()).setDuration(100).alpha(1f).setStartDelay(100).start()
                }
                val currentStation = selectedStationsList[viewModel.currentStationIndex]
                this@RadioFragment.addNewStationToFavorites(
                    currentStation.countryCode!!,
                    currentStation.streamURL,
                    currentStation.name,
                    "${currentStation.country}, ${currentStation.province}, ${currentStation.city}",
                    currentStation.frequencyFM.toString(),
                    viewModel.currentSignalType.value?.id ?: SignalType.FM.id
                )
                favoriteCorrespond(
                    currentStation.countryCode,
                    currentStation.streamURL,
                    currentStation.name,
                    currentStation.frequencyFM,
                    viewModel.currentSignalType.value?.id ?: SignalType.FM.id
                )
            }

            // Opens a sheet listing every station that shares the current frequency. The listener
            // lets the user switch among stations that the previous and next buttons skip over.
            moreStationsBtn.setOnClickListener {
                val currentStation = selectedStationsList[viewModel.currentStationIndex]
                val stationsWithSameFrequency = selectedStationsList.filter { stream ->
                    stream.frequencyFM == currentStation.frequencyFM
                }
                StationsBottomSheet.show(
                    childFragmentManager,
                    stationsWithSameFrequency,
                    currentStation,
                    stationSelectedListener(this@RadioFragment, this)
                )
            }
        }
    }

    /**
     * Saves the index under CURRENT_STATION_INDEX, which restoreCurrentSessionIndex reads. It also
     * saves the station's details and signal-type id in the same "myPrefs" file, through a second
     * editor.
     */
    fun saveCurrentStation() {
        val sharedPreferences = requireContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().putInt(CURRENT_STATION_INDEX, viewModel.currentStationIndex).apply()

        val sharedPreferencesEditor = requireContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
        selectedStationsList[viewModel.currentStationIndex].let { station ->
            sharedPreferencesEditor.putString("StreamURL", station.streamURL)
            sharedPreferencesEditor.putString("Name", station.name)
            sharedPreferencesEditor.putString("Location", "${station.country}, ${station.province}, ${station.city}")
            sharedPreferencesEditor.putString("FrequencyFM", station.frequencyFM.toString())
            sharedPreferencesEditor.putString("NameCountry", station.countryCode)
            sharedPreferencesEditor.putInt("FrequencyType", viewModel.currentSignalType.value?.id ?: SignalType.FM.id)
            sharedPreferencesEditor.apply()
        }

    }

    /**
     * Toggles a favourite keyed by stream URL. If the URL is already in the array, the entry is
     * removed; otherwise the new object is appended. An empty file or a missing file starts a new
     * one-element array, and a missing file also gets its folders created.
     */
    private fun addNewStationToFavorites(
        countryCode: String,
        streamURL: String,
        stationName: String,
        location: String,
        frequencyFM: String,
        frequencyType: Int
    ) {
        // Same path that removeFromFavorites and favoriteCorrespond build, so all three read and
        // write one file.
        val favoritesRadioFolder = File("${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/FavoritesRadio/")
        val favoritesFile = File(favoritesRadioFolder, "favorites.json")

        val jsonArray = JSONArray()

        if (favoritesFile.exists()) {
            val jsonString = favoritesFile.readText()
            if (jsonString.isNotEmpty()) {
                val existingArray = JSONArray(jsonString)
                val urlExists = (0 until existingArray.length()).any {
                    existingArray.getJSONObject(it).getString("stream_URL") == streamURL
                }
                if (!urlExists) {
                    val stationObject = JSONObject()
                    stationObject.put("countryCode", countryCode)
                    stationObject.put("stream_URL", streamURL)
                    stationObject.put("name", stationName)
                    stationObject.put("location", location)
                    stationObject.put("frequency_FM", frequencyFM)
                    stationObject.put("frequency_Type", frequencyType)

                    existingArray.put(stationObject)
                    favoritesFile.writeText(existingArray.toString())
                } else {
                    removeFromFavorites(streamURL)
                }
            } else {
                val stationObject = JSONObject()
                stationObject.put("countryCode", countryCode)
                stationObject.put("stream_URL", streamURL)
                stationObject.put("name", stationName)
                stationObject.put("location", location)
                stationObject.put("frequency_FM", frequencyFM)
                stationObject.put("frequency_Type", frequencyType)

                jsonArray.put(stationObject)
                favoritesFile.writeText(jsonArray.toString())
            }
        } else {
            val stationObject = JSONObject()
            stationObject.put("countryCode", countryCode)
            stationObject.put("stream_URL", streamURL)
            stationObject.put("name", stationName)
            stationObject.put("location", location)
            stationObject.put("frequency_FM", frequencyFM)
            stationObject.put("frequency_Type", frequencyType)

            jsonArray.put(stationObject)
            favoritesFile.parentFile?.mkdirs()
            favoritesFile.createNewFile()
            favoritesFile.writeText(jsonArray.toString())
        }
    }



    /**
     * Removes only the first entry with this URL and rewrites the whole array.
     */
    private fun removeFromFavorites(streamURL: String) {
        val externalStorage = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val favoritesRadioFolder = File(externalStorage.toString() + "/FavoritesRadio/")
        val favoritesFile = File(favoritesRadioFolder, "favorites.json")

        if (favoritesFile.exists()) {
            val jsonString = favoritesFile.readText()
            val jsonArray = JSONArray(jsonString)

            for (i in 0 until jsonArray.length()) {
                val favoritesRemoveItem = jsonArray.getJSONObject(i)
                if (favoritesRemoveItem.getString("stream_URL") == streamURL) {
                    jsonArray.remove(i)
                    break
                }
            }

            favoritesFile.writeText(jsonArray.toString())
        }
    }

    /**
     * Picks the first station in list order with a higher frequency. Example: [88.1, 90.5, 90.5,
     * 101.3] at index 1 gives index 3, skipping the second 90.5. The last station, or a station
     * with no higher frequency, wraps to index 0.
     */
    private fun actionNext() {
        countDownTimer?.cancel()
        binding?.subtitleTxt?.visibility = View.INVISIBLE

        viewModel.currentStationIndex =
            if (viewModel.currentStationIndex != selectedStationsList.lastIndex) {
                val item = selectedStationsList[viewModel.currentStationIndex]
                selectedStationsList.find { station -> station.frequencyFM > item.frequencyFM }
                    ?.let { station -> selectedStationsList.indexOf(station) } ?: 0
            } else {
                0
            }
        this.actionPlay()
    }

    /**
     * Refreshes the labels, heart, ruler, flag and more-stations button for the current index. It
     * opens a stream only when startNewAudioSession is true.
     */
    internal fun actionPlay(startNewAudioSession: Boolean = true) {
        binding?.let {
            it.subtitleTxt.visibility = View.INVISIBLE
            val station = selectedStationsList[viewModel.currentStationIndex]
            it.textViewId.text = station.frequencyFM.toString()
            it.textNameSTR.text = station.name
            favoriteCorrespond(
                station.countryCode!!,
                station.streamURL,
                station.name,
                station.frequencyFM,
                viewModel.currentSignalType.value?.id ?: SignalType.FM.id
            )

            val maxValue =  if (viewModel.currentSignalType.value == SignalType.AM) 2000f else 130f

            it.viewRuler.initViewParam(
                station.frequencyFM,
                60f,
                maxValue,
                0.1f,
                selectedStationsList.map { station -> station.frequencyFM })
            val filteredStations = selectedStationsList.filter { stream -> stream.frequencyFM == station.frequencyFM }

            // Example: three stations at 98.5 show the button, while two leave it invisible.
            it.moreStationsBtn?.visibility =
                if (filteredStations.size > 2) View.VISIBLE else View.INVISIBLE
            this.setFlagByCode(station.countryCode)
            if (startNewAudioSession) {
                this.createAudioThread(station.streamURL, station.name)
            }
        }
    }

    /**
     * Starts the pulse and timeout before anything else. It then cancels the old job's children
     * and releases the player, so the previous stream is stopped before audioThread runs in a new
     * lifecycle-bound job.
     */
    internal fun createAudioThread(url: String, name: String) {
        startLoadingAnimation()
        MediaNotificationProgress(requireContext()).createMediaNotification(name)
        currentJob?.cancelChildren()
        ExoPlayerHelper.getInstance().releasePlayer()
        currentJob = lifecycleScope.launch {
            audioThread(url, this@RadioFragment)
        }
    }

    /**
     * Running the branch below releases the player and, 3 seconds later, moves on if nothing is
     * playing or loading. The whole timeout therefore ends about 10 to 13 seconds after a stream
     * starts.
     */
    private fun createTimeoutTimer() {
        // Cancel any existing timer
        countDownTimer?.cancel()

        // Create a new timer
        val timer = object : CountDownTimer(duration, intervalTime) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d("testing_timer", "$millisUntilFinished")
                // If the player is still loading near the end of the timeout, show an error message
                if (millisUntilFinished < intervalTime) {
                    binding?.subtitleTxt?.text = getString(R.string.media_error_msg)
                    binding?.subtitleTxt?.visibility = View.VISIBLE
                    println("Error: Could not connect to audio player after 7 seconds")
                    ExoPlayerHelper.getInstance().releasePlayer()
                    stopLoadingAnimation()
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        if (!ExoPlayerHelper.getInstance().isPlaying && !ExoPlayerHelper.getInstance().isLoading)
                            actionNext()
                    }, 3000)
                }
            }

            // An exact clock gives no tick with under a second left, so the end of the timeout
            // runs the same branch. A tick that ran it has already cancelled this timer.
            override fun onFinish() = onTick(0)
        }

        // Start the timer
        timer.start()

        // Store the timer so we can cancel it later if necessary
        countDownTimer = timer
    }

    /**
     * Always restarts the timeout. The pause icon and the pulse start only if the animator is not
     * already running.
     */
    private fun startLoadingAnimation() {
        // Start the timer
        createTimeoutTimer()
        if (!loadingAnimator.isStarted) {
            binding?.play?.setImageResource(R.drawable.ic_pause)
            loadingAnimator.start()
        }
    }

    private fun stopLoadingAnimation() {
        // Runs as a posted message on the view's thread. The timeout timer is cancelled whether
        // or not the animator still runs: it ends on its own where animations are off.
        binding?.textNameSTR?.post {
            countDownTimer?.cancel()
            if (loadingAnimator.isStarted) {
                binding?.textNameSTR?.alpha = 1f
                loadingAnimator.cancel()
            }
            val currentStation = selectedStationsList.findLast { station ->
                station.streamURL == ExoPlayerHelper.getInstance().currentStreamUrl
            }

            // The pause icon stays only when the player is playing a stream from this list;
            // everything else shows play.
            if (ExoPlayerHelper.getInstance().isPlaying && currentStation != null)
                binding?.play?.setImageResource(R.drawable.ic_pause)
            else
                binding?.play?.setImageResource(R.drawable.ic_play)
        }
    }

    /**
     * Sizes the bar to the music stream's volume range and current level. It registers the system
     * volume-change broadcast so outside changes move the bar too.
     */
    private fun setUpSeekBar(seekBar: SeekBar) {
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        seekBar.max = maxVolume
        seekBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        seekBar.setOnSeekBarChangeListener(seekBarListener(audioManager))
        volumeChangeReceiver = volumeReceiver(audioManager, seekBar)
        requireActivity().registerReceiver(volumeChangeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
    }

    /**
     * Creates an empty file if none exists, and leaves the icon unchanged while the file is empty.
     * A match needs all five fields to agree. The frequency is rounded to two places first: 90.1f
     * as a double is 90.0999…, ×100 rounds to 9010, and /100.0 gives 90.1, which equals the stored
     * string "90.1" read back by getDouble.
     */
    fun favoriteCorrespond(
        countryCode: String,
        stream_URL: String,
        name: String,
        frequency_FM: Float,
        frequency_Type: Int,
    ) {
        val favoritesFile = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/FavoritesRadio/favorites.json")

        if (!favoritesFile.exists()) {
            favoritesFile.parentFile?.mkdirs()
            favoritesFile.createNewFile()
        }

        val jsonString = favoritesFile.readText()
        if (jsonString.isNotEmpty()) {
            val jsonArray = JSONArray(jsonString)
            var isFavorite = false

            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getJSONObject(i)
                if (item.getString("countryCode") == countryCode &&
                    item.getString("stream_URL") == stream_URL &&
                    item.getString("name") == name &&
                    item.getDouble("frequency_FM") == (frequency_FM * 100.0).roundToInt() / 100.0
                    && item.getInt("frequency_Type") == frequency_Type
                ) {
                    isFavorite = true
                    break
                }
            }

            if (isFavorite) {
                binding?.imageFavorites?.setImageResource(R.drawable.heart_red)
            } else {
                binding?.imageFavorites?.setImageResource(R.drawable.ic_heart_white)
            }
        }
    }

    companion object {
        /**
         * Key under which this fragment registers with ExoPlayerHelper.
         */
        const val TAG = "RadioFragmentNew"
    }
}
