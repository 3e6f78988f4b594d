/*
 * Runs as a started service that turns notification button intents into player commands and keeps
 * a frequency-sorted list of stations from the selected countries. onCreate registers the service
 * as a listener on the shared ExoPlayerHelper, then collects the selected countries for the saved
 * signal type on an IO coroutine and flattens their stations into that list. onStartCommand passes
 * each intent's action and its "current_index" extra to handleAction, which toggles playback,
 * steps to the previous or next station, or closes. A step that arrives before the list has loaded
 * waits in pendingStationIndex and is replayed on the main thread once the list fills. playStation
 * writes the station to "myPrefs", and the "pause" branch later reads it back from there.
 */
package group.radio.point.utils.notification

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import group.radio.point.R
import group.radio.point.data.database.getDatabase
import group.radio.point.data.models.Station
import group.radio.point.data.repository.CountryRepository
import group.radio.point.ui.viewModel.SignalType
import group.radio.point.utils.CURRENT_STATION_INDEX
import group.radio.point.utils.SIGNAL_TYPE
import group.radio.point.utils.helpers.ExoPlayerHelper
import group.radio.point.utils.helpers.ExoPlayerStateListener
import group.radio.point.utils.helpers.MediaNotificationHelper
import group.radio.point.utils.helpers.postMediaNotification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class MediaPlayerService : Service(), ExoPlayerStateListener {

    companion object {
        const val TAG = "MediaPlayerService"
    }

    private lateinit var notificationManager: NotificationManager
    private var currentStationName: String? = null
    private lateinit var builder: NotificationCompat.Builder
    /**
     * The list is replaced whole and never changed in place. It stays empty until the first
     * non-empty emission, and playStation treats an empty list as not yet loaded.
     */
    var selectedStationsList: List<Station> = emptyList()
    /**
     * A Previous or Next that came before the stations were loaded, such as the tap that created
     * the service; it plays once they are.
     */
    private var pendingStationIndex: Int? = null
    /** Collects the selected countries while the service lives; cancelled in onDestroy. */
    private val serviceScope = CoroutineScope(Dispatchers.IO)


    override fun onCreate() {
        super.onCreate()

        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel id must match the channel MediaNotificationProgress creates; from API 26 a
        // notification on a channel that does not exist is not shown.
        builder = NotificationCompat.Builder(this, "channel_id")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setOngoing(true)


        // The listener is registered under TAG, the same key that onDestroy passes to
        // removeListener.
        ExoPlayerHelper.getInstance()
            .addPlayerStateListener(TAG to this)

        val db = getDatabase(applicationContext)
        val countryRepository = CountryRepository(db)

        val sharedPreferences = applicationContext.getSharedPreferences("myPrefs", MODE_PRIVATE)
        val signalTypeId = sharedPreferences.getInt(SIGNAL_TYPE, SignalType.FM.id)
        // An id that matches neither FM nor AM falls back to FM, the same default used when
        // nothing is saved.
        val signalType = when (signalTypeId) {
            SignalType.FM.id -> SignalType.FM
            SignalType.AM.id -> SignalType.AM
            else -> SignalType.FM

        }

        countryRepository.getSelectedCountries(signalType) { countriesFlow ->

            serviceScope.launch {
                // collectLatest cancels a block that is still running, including a pending replay,
                // when a newer country list arrives.
                countriesFlow.collectLatest { countries ->
                    val selectedStations = ArrayList<Station>()
                    Log.d(TAG, countries.size.toString())
                    // A country with null stations adds nothing.
                    countries.map { it.stations }.forEach { stations ->
                        if (stations != null) selectedStations.addAll(
                            stations
                        )
                    }

                    // An empty result keeps the previous list and leaves any pending index
                    // waiting.
                    if (selectedStations.isNotEmpty()) {
                        val newList = selectedStations.sortedBy { it.frequencyFM }
                        // An unchanged list returns early. No pending index can exist at that
                        // point, because playStation defers only while the list is empty.
                        if (selectedStationsList == newList) return@collectLatest
                        selectedStationsList = newList
                        // The pending index is cleared before playing, and playStation does not
                        // set it again because the list is now non-empty.
                        pendingStationIndex?.let {
                            pendingStationIndex = null
                            // The replay switches off the IO dispatcher to the main thread for the
                            // player call.
                            withContext(Dispatchers.Main) { playStation(it) }
                        }
                    }

                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops the country collection; the player listener is removed
        // separately.
        serviceScope.cancel()
        ExoPlayerHelper.getInstance().removeListener(TAG)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, such as one delivered when the system restarts the service, is ignored.
        intent?.let { intent ->
            val action = intent.action
            // Previous and Next count from the index of the station the notification shows.
            val currentIndex = intent.getIntExtra("current_index", 0)
            Log.d("current_index", currentIndex.toString())

            action?.let {
                handleAction(it, currentIndex)

            }

        }



        // This returns Service's default result, START_STICKY on current API levels.
        return super.onStartCommand(intent, flags, startId)
    }


    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    /**
     * Only the "play", "previous" and "next" branches use currentIndex.
     */
    private fun handleAction(action: String, currentIndex: Int = 0) {
        when (action) {
            "pause" -> {
                val sharedPreferences = getSharedPreferences(
                    "myPrefs", MODE_PRIVATE
                )
                val streamUrl = sharedPreferences
                    .getString("StreamURL", "")
                val name = sharedPreferences.getString("Name", "")


                // When the player is already playing, this returns without change. Otherwise it
                // starts the stream saved under "StreamURL", and the name under "Name", which
                // playStation writes.
                if (!ExoPlayerHelper.getInstance().isPlaying && streamUrl != null) {
                    currentStationName = name
                    ExoPlayerHelper.getInstance()
                        .initializePlayer(streamUrl, true)
                } else return
            }

            "play" -> {
                // A station that still loads is stopped as one that plays, as the radio screen's
                // play button does. The release sends no stop event, so the icon is set here.
                if (ExoPlayerHelper.getInstance().isPlaying || ExoPlayerHelper.getInstance().isLoading) {
                    ExoPlayerHelper.getInstance().releasePlayer()
                    val name = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("Name", "")
                    // The incoming index is passed on, so later Previous and Next taps still count
                    // from the same station.
                    MediaNotificationHelper(this).createMediaNotification(name ?: "", false, currentIndex)
                } else {
                    // With nothing playing or loading, "play" falls back to the "pause" branch,
                    // which starts the saved stream.
                    handleAction("pause")
                }
            }

            "previous" -> {
                // With currentIndex 0 this becomes -1, which playStation wraps to the last
                // station.
                playStation(currentIndex - 1)
            }

            "next" -> {
                // From the last index this goes one past the end, which playStation wraps to 0.
                playStation(currentIndex + 1)
            }

            "close" -> {
                // Cancels notification id 1, the id MediaNotificationProgress posts, then releases
                // the player if it still plays or loads.
                stopSelf()
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(1)

                if (ExoPlayerHelper.getInstance().isPlaying || ExoPlayerHelper.getInstance().isLoading)
                    ExoPlayerHelper.getInstance().releasePlayer()

            }

            else -> {

            }
        }
    }

    /**
     * Plays the station at the index of the frequency-sorted list, wrapping at both ends, keeps it
     * as the current station under the keys RadioFragment.saveCurrentStation writes, and posts the
     * notification for it.
     */
    private fun playStation(index: Int) {
        if (selectedStationsList.isEmpty()) {
            // Only the latest request is kept, because a second early tap overwrites the first.
            pendingStationIndex = index
            return
        }
        // floorMod keeps the result in range for any sign. With 5 stations, index -1 gives 4 and
        // index 5 gives 0.
        val position = Math.floorMod(index, selectedStationsList.size)
        val station = selectedStationsList[position]
        currentStationName = station.name
        ExoPlayerHelper.getInstance().releasePlayer()
        ExoPlayerHelper.getInstance().initializePlayer(station.streamURL, true)

        val sharedPreferences = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // The stored index is the wrapped position, not the raw one. FrequencyType copies the
        // saved SIGNAL_TYPE, and apply() writes to disk asynchronously.
        sharedPreferences.edit()
            .putInt(CURRENT_STATION_INDEX, position)
            .putString("StreamURL", station.streamURL)
            .putString("Name", station.name)
            .putString("Location", "${station.country}, ${station.province}, ${station.city}")
            .putString("FrequencyFM", station.frequencyFM.toString())
            .putString("NameCountry", station.countryCode)
            .putInt("FrequencyType", sharedPreferences.getInt(SIGNAL_TYPE, SignalType.FM.id))
            .apply()
        // The wrapped position is passed here, so the next step starts from a valid index.
        MediaNotificationHelper(this).createMediaNotification(station.name, true, position)
    }

    /**
     * Titles are only logged here.
     */
    override fun onTitleReceived(title: String) {
        Log.d(TAG, "Music title ------ $title")
    }

    override fun onIsPlaying() {
        // The notification is reposted with the current list and true each time playback starts.
        postMediaNotification(this, selectedStationsList, true)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // Loading changes are only logged; no notification is posted here.
        Log.d(TAG, "Loading state changed ---")
    }

    override fun onIsStopped() {
        Log.d(TAG, "Stopped ---")
        // The notification is reposted with false when playback stops.
        postMediaNotification(this, selectedStationsList, false)
    }

    override fun onIsError() {
        // Errors are only logged and leave the notification as it is.
        Log.d(TAG, "Error playing ---")
    }

}
