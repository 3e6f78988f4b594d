package group.radio.point

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's AudioTrack counts every frame as played the moment it is written, so a stream
 * plays out as fast as it arrives and the player keeps running dry. Here frames play at the
 * track's sample rate on the looper clock, as on a device.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedBeforeStart = 0L
    private var startedAt = -1L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val written = super.getPlaybackHeadPosition().toLong()
        val playing = if (startedAt < 0) 0 else (SystemClock.uptimeMillis() - startedAt) * track.sampleRate / 1000
        return minOf(written, playedBeforeStart + playing).toInt()
    }

    @Implementation
    override fun play() {
        playedBeforeStart = getPlaybackHeadPosition().toLong()
        startedAt = SystemClock.uptimeMillis()
        super.play()
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedBeforeStart = 0
        startedAt = if (startedAt < 0) -1 else SystemClock.uptimeMillis()
    }
}
