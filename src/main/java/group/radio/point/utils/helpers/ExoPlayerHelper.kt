/*
 * Wraps a single media3 ExoPlayer in a process-wide singleton for playing one stream URL at a
 * time. initializePlayer builds the player and queues one media item, recording its URL. Player
 * events go to one internal listener, which passes them to the tagged state listeners and to the
 * callback properties. releasePlayer saves the media index, position and playWhenReady, frees the
 * player and clears the URL. A later initializePlayer resumes from the saved index and position.
 */
package group.radio.point.utils.helpers

import android.util.Log
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import group.radio.point.Application

class ExoPlayerHelper {
    var isPlayingChanged: ((Boolean) -> Unit)? = null
    var isLoadingStateChanged: ((Boolean) -> Unit)? = null

    companion object {
        @Volatile
        private var instance: ExoPlayerHelper? = null

        /**
         * Double-checked locking: the volatile field lets most calls skip the lock, and the second
         * check inside synchronized stops two threads from creating two instances.
         */
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: ExoPlayerHelper().also { instance = it }
            }

        const val TAG = "ExoPlayerHelper"
    }

    var onError: (()-> Unit)? = null
    private var player :Player? = null
    private var playWhenReady = true
    private var mediaItemIndex = 0
    private var playbackPosition = 0L
    private val playbackStateListener: Player.Listener = playbackStateListener()
    /**
     * Reads false when no player exists, for example after releasePlayer.
     */
    val isPlaying get() = player?.isPlaying ?: false
    val isLoading get() = player?.isLoading?: false
    var currentStreamUrl: String? = null

    /**
     * Listeners are keyed by a tag string; addPlayerStateListener keeps at most one entry per tag.
     */
    private var playerStateListeners = ArrayList<Pair<String,ExoPlayerStateListener>>()

    fun initializePlayer(streamURL: String, playWhenReady: Boolean = true) {


        val exoPlayer = ExoPlayer.Builder(Application.getInstance()).build()
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .build()
        exoPlayer.setAudioAttributes(audioAttributes, true)
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon().build()
        // Restores the index and position saved by releasePlayer; with a one-item list the index
        // is 0 unless a saved value says otherwise.
        exoPlayer.setMediaItems(listOf(prepareMediaItem(streamURL)), mediaItemIndex, playbackPosition)
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.addListener(playbackStateListener)
        // Preparation finishes later, and results arrive only through playbackStateListener.
        exoPlayer.prepare() // Asynchronously prepared
        player = exoPlayer
    }

    fun releasePlayer() {
        player?.let { exoplayer ->
            playbackPosition = exoplayer.currentPosition
            mediaItemIndex = exoplayer.currentMediaItemIndex
            playWhenReady = exoplayer.playWhenReady
            exoplayer.removeListener(playbackStateListener)
            exoplayer.release()

        }
        player = null
        // Cleared here; prepareMediaItem sets it again on the next initializePlayer.
        currentStreamUrl = null
    }

    private fun prepareMediaItem(streamURL: String): MediaItem {
        currentStreamUrl = streamURL
        return MediaItem.Builder()
            .setUri(streamURL)
            .setMimeType(getMimeType(streamURL))
            .build()
    }

    private fun getMimeType(streamUrl: String): String {
        // Chooses the type by suffix only, so "radio/stream.aac" maps to AAC, while
        // "radio/stream.aac?x=1" or "radio/live" maps to MPEG.
        return if (streamUrl.endsWith(".aac")) {
            MimeTypes.AUDIO_AAC
        } else {
            MimeTypes.AUDIO_MPEG
        }
    }

    private fun playbackStateListener() = object : Player.Listener {
        // Tagged listeners hear about the error before the onError callback runs.
        override fun onPlayerError(error: PlaybackException) {
            playerStateListeners.forEach {
                it.second.onIsError()
            }
            onError?.invoke()
            Log.d(TAG, "Error - ${error.message}")
            super.onPlayerError(error)
        }

        // Each tagged listener gets onIsPlaying when the value is true and onIsStopped when it is
        // false, after the isPlayingChanged callback.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            isPlayingChanged?.invoke(isPlaying)
            for (listener in playerStateListeners) {
                if (isPlaying) {
                    listener.second.onIsPlaying()
                } else {
                    listener.second.onIsStopped()
                }
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            for (listener in playerStateListeners) {
                listener.second.onIsLoadingChanged(isLoading)
            }
            isLoadingStateChanged?.invoke(isLoading)
            super.onIsLoadingChanged(isLoading)
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            super.onMediaMetadataChanged(mediaMetadata)
            // Null or blank titles are dropped, so listeners only ever receive a non-blank title.
            if (!mediaMetadata.title.isNullOrBlank()) {
                for (listener in playerStateListeners) {
                    listener.second.onTitleReceived(mediaMetadata.title.toString())
                }
            }
        }
    }

    /**
     * Removing any entry with the same tag before adding means re-registering a tag replaces the
     * old listener and moves it to the end.
     */
    fun addPlayerStateListener(stateListener: Pair<String, ExoPlayerStateListener>) {
        playerStateListeners.removeIf { it.first == stateListener.first }
        playerStateListeners.add(stateListener)
    }

    fun removeListener(tag: String) {
        playerStateListeners.removeIf { it.first == tag }
    }
}
