/*
 * Posts an ongoing, low-importance media-style notification under id 1 that shows the song name as
 * its title while a stream loads. Each of its action buttons carries the same hourglass icon and
 * one shared PendingIntent that sends the action "loading" to MediaPlayerService. The channel
 * "channel_id" is created before every notify, and MediaPlayerService builds its own notifications
 * on that channel.
 */
package group.radio.point.utils.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import group.radio.point.R
import group.radio.point.ui.activity.MainActivity

class MediaNotificationProgress(private val context: Context) {

    /**
     * Creating a channel whose id already exists adds no second channel, so this can be called on
     * every load.
     */
    fun createMediaNotification(songName: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create notification channel (required for API level 26 and above)
        val channel = NotificationChannel(
            "channel_id",
            "channel_name",
            NotificationManager.IMPORTANCE_LOW
        )

        notificationManager.createNotificationChannel(channel)

        // Define intent for the service to handle actions
        val intent = Intent(context, MediaPlayerService::class.java)
        intent.action = "loading"
        // In MediaPlayerService.handleAction, "loading" matches no branch and ends in the empty
        // else branch.
        val pendingIntent =
            PendingIntent.getService(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

        // A tap on the notification body opens MainActivity.
        val contentIntent = Intent(context, MainActivity::class.java)
        val contentPendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                contentIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

        // Build the notification
        val builder = NotificationCompat.Builder(context, "channel_id")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(songName)
            .setAutoCancel(false)
            .setOngoing(true)
            .addAction(
                R.drawable.ic_hourglass,
                "Loading",
                pendingIntent
            )
            .addAction(
                R.drawable.ic_hourglass,
                "Loading",
                pendingIntent
            )
            .addAction(
                R.drawable.ic_hourglass,
                "Loading",
                pendingIntent
            )
            .addAction(
                R.drawable.ic_hourglass,
                "Loading",
                pendingIntent
            )
            .setContentIntent(contentPendingIntent)
            .setStyle(
                MediaStyle()
                    .setShowActionsInCompactView(1, 2)
            )

        // The compact view shows the actions at indices 1 and 2, so at least three actions must be
        // added. Id 1 is the id that the service's "close" action cancels, and a later notify with
        // id 1 replaces this notification.
        notificationManager.notify(1, builder.build())
    }
}
