package group.radio.point.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.widget.SeekBar
import group.radio.point.data.models.SelectedCountry
import group.radio.point.data.models.Station
import group.radio.point.databinding.FragmentRadioBinding
import group.radio.point.utils.helpers.ExoPlayerHelper
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow

/**
 * The stations of the active countries, sorted by frequency as MediaPlayerService sorts them,
 * become the radio screen's list each time the selection changes. An empty list changes nothing.
 */
internal suspend fun countryFlowCollector(flow: Flow<List<SelectedCountry>>, fragment: RadioFragment) {
    flow.collect { countries ->
        val stations = countries.flatMap { it.stations ?: emptyList() }.sortedBy { it.frequencyFM }
        if (stations.isEmpty()) return@collect
        fragment.viewModel.currentSelectedCountryList = countries
        fragment.selectedStationsList = stations
        fragment.setupViews()
    }
}

/**
 * Starts the stream and keeps the current station for the next start and the notification.
 */
internal fun audioThread(url: String, fragment: RadioFragment) {
    ExoPlayerHelper.getInstance().initializePlayer(url, true)
    fragment.saveCurrentStation()
}

/**
 * The ruler's listener: the station nearest the chosen frequency becomes current and plays.
 */
@Suppress("UNUSED_PARAMETER")
internal fun setupChooseValueListener(binding: FragmentRadioBinding, fragment: RadioFragment): (Float) -> Unit = { value ->
    fragment.selectedStationsList.minByOrNull { abs(it.frequencyFM - value) }?.let { playStation(fragment, it) }
}

/**
 * For StationsBottomSheet: the station tapped in the sheet becomes current and plays.
 */
@Suppress("UNUSED_PARAMETER")
internal fun stationSelectedListener(fragment: RadioFragment, binding: FragmentRadioBinding): (Station) -> Unit = { station ->
    playStation(fragment, station)
}

private fun playStation(fragment: RadioFragment, station: Station) {
    fragment.viewModel.currentStationIndex = fragment.selectedStationsList.indexOf(station)
    fragment.actionPlay()
}

/**
 * Moving the bar sets the music volume.
 */
internal fun seekBarListener(audioManager: AudioManager) = object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

/**
 * Keeps the bar on the music volume when it is changed elsewhere, such as by the volume keys.
 */
internal fun volumeReceiver(audioManager: AudioManager, seekBar: SeekBar) = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        seekBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
}
