/*
 * Builds and posts the playback notification whose buttons send "play", "next", "previous" and
 * "close" actions to MediaPlayerService and whose tap opens MainActivity. Each call rebuilds the
 * whole notification and posts it under id 1, replacing the one shown before; SleepTimer looks for
 * that same id before redrawing it. postMediaNotification finds the station whose stream URL
 * matches the one ExoPlayerHelper holds and passes its name and list position, which the play,
 * next and previous intents carry as "current_index".
 */
package group.radio.point.utils.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import group.radio.point.R
import group.radio.point.data.models.Station
import group.radio.point.ui.activity.MainActivity
import group.radio.point.utils.notification.MediaPlayerService

class MediaNotificationHelper(private val context: Context) {
    fun createMediaNotification(
        songName: String,
        isPlaying: Boolean = false,
        currentStationIndex: Int,
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registering a channel whose id already exists adds no second channel, so repeating this
        // on every call is allowed.
        val channel = NotificationChannel(
            "channel_id",
            "channel_name",
            NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(channel)

        val playIntent = Intent(context, MediaPlayerService::class.java).apply {
            putExtra("current_index", currentStationIndex)
            action = "play"
        }
        // All five PendingIntents use request code 0, but the intents differ by action or target,
        // so the system keeps them as separate entries.
        val playPendingIntent = PendingIntent.getService(
            context,
            0,
            playIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val nextIntent = Intent(context, MediaPlayerService::class.java).apply {
            putExtra("current_index", currentStationIndex)
            action = "next"
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so this
        // button carries the index from this call rather than an earlier one.
        val nextPendingIntent = PendingIntent.getService(
            context,
            0,
            nextIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val prevIntent = Intent(context, MediaPlayerService::class.java).apply {
            putExtra("current_index", currentStationIndex)
            action = "previous"
        }
        val prevPendingIntent = PendingIntent.getService(
            context,
            0,
            prevIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val closeIntent = Intent(context, MediaPlayerService::class.java).apply {
            action = "close"
        }
        val closePendingIntent = PendingIntent.getService(
            context,
            0,
            closeIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val intent = Intent(context, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Actions are numbered in the order they are added (Previous 0, Play 1, Next 2, Close 3),
        // and the compact view picks them by these numbers, so reordering the addAction calls
        // changes the buttons shown there. Play keeps its label but shows the play icon while
        // isPlaying is false and the pause icon otherwise. Clearing the notification fires the
        // same close intent as the Close button.
        val notification = NotificationCompat.Builder(context, "channel_id")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(songName)
            .setAutoCancel(false)
            .setOngoing(true)
            .addAction(
                R.drawable.ic_skip_previous,
                "Previous",
                prevPendingIntent
            )
            .addAction(
                if (!isPlaying) R.drawable.ic_play else R.drawable.ic_pause,
                "Play",
                playPendingIntent
            )
            .addAction(
                R.drawable.ic_skip_next,
                "Next",
                nextPendingIntent
            )
            .addAction(
                R.drawable.ic_close,
                "Close",
                closePendingIntent
            )
            .setContentIntent(pendingIntent)
            .setDeleteIntent(closePendingIntent)
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setShowActionsInCompactView(1, 2) // Показываем PLAY и NEXT
            )
            .build()

        notificationManager.notify(1, notification)
    }
}

/**
 * Posts the media notification for the station the player holds, when it is one of these stations,
 * which are sorted by frequency as both the radio screen and MediaPlayerService sort them.
 */
fun postMediaNotification(context: Context?, stations: List<Station>, isPlaying: Boolean) {
    context ?: return
    // indexOfLast takes the last match, so with stream URLs a, b, a and the player on a the index
    // is 2; with no match it is -1 and nothing is posted.
    val index = stations.indexOfLast { it.streamURL == ExoPlayerHelper.getInstance().currentStreamUrl }
    if (index >= 0) MediaNotificationHelper(context).createMediaNotification(stations[index].name, isPlaying, index)
}
