/*
 * Runs one app-wide sleep countdown. Every second it stores the remaining time as "HH:MM:SS" in
 * the timer_pref preferences, keeps it in timeLeft and broadcasts it; at zero it releases the
 * player, redraws the media notification and broadcasts a refresh. Pausing cancels the countdown
 * and copies the last stored text into separate hour, minute and second entries. Resuming reads
 * those entries back through setTime and starts a new countdown. Ticks set isStop to true, pausing
 * sets isPause, and stopTimer clears both.
 */
package group.radio.point.utils.helpers

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log

import group.radio.point.utils.CURRENT_STATION_INDEX

import java.util.concurrent.TimeUnit

class SleepTimer private constructor(private val context: Context) {
    var hours = 0
    var minutes = 0
    var seconds = 0
    var timeLeft: String? = null
    private var timer: CountDownTimer? = null
    var isStop: Boolean = false
    var isPause: Boolean = false
    /**
     * Only stores the values; startTimer reads them, so it must be called after this.
     */
    fun setTime(hours: Int, minutes: Int, seconds: Int) {
        this.hours = hours
        this.minutes = minutes
        this.seconds = seconds
    }

    fun startTimer() {
        // Cancelling first keeps a single countdown alive when startTimer is called again.
        timer?.cancel()

        // Computed in Int milliseconds: 1 h 30 min 5 s gives (5400 + 5) × 1000 = 5,405,000. A
        // total above 2,147,483 s is past the Int range.
        val totalTimeInMillis = (hours * 60 * 60 + minutes * 60 + seconds) * 1000

        timer = object : CountDownTimer(totalTimeInMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // With 5,404,000 ms left, hours is 1, minutes is 90 mod 60 = 30 and seconds is
                // 5404 mod 60 = 4, giving "01:30:04".
                val hoursLeft = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val minutesLeft =
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(
                        1
                    )
                val secondsLeft =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(
                        1
                    )
                val currentTimeLeft = String.format("%02d:%02d:%02d", hoursLeft, minutesLeft, secondsLeft)
                val sharedPreferences = context.getSharedPreferences("timer_pref", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putString("timeLeft", currentTimeLeft)
                editor.apply()
                val intent = Intent("com.example.TIME_LEFT_UPDATED")
                intent.putExtra("timeLeft", currentTimeLeft)
                timeLeft = currentTimeLeft
                context.sendBroadcast(intent)
                println(currentTimeLeft)
                isStop = true
            }

            override fun onFinish() {
                // A station that plays or still loads is released, as the notification's Play
                // stops it. The release sends no stop event, so a media notification that is shown
                // gets the play icon here for the stored station, as that Play sets it. The timer
                // is left as stopTimer leaves it, and the refresh broadcast is sent in either case.
                if (ExoPlayerHelper.getInstance().isPlaying || ExoPlayerHelper.getInstance().isLoading) {
                    ExoPlayerHelper.getInstance().releasePlayer()
                    if (context.getSystemService(NotificationManager::class.java).activeNotifications.any { it.id == 1 }) {
                        val sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                        MediaNotificationHelper(context).createMediaNotification(
                            sharedPreferences.getString("Name", "") ?: "", false, sharedPreferences.getInt(CURRENT_STATION_INDEX, 0)
                        )
                    }
                }
                Log.d("SleepTimer", "Finish playing")
                stopTimer()
                refreshActivity()
            }
        }.start()
    }

    fun stopTimer() {
        timer?.cancel()
        println("Timer Stopped")
        // Clears only the in-memory state; the last text in timer_pref stays stored.
        timeLeft = null
        isStop = false
        isPause = false
    }
    fun pauseTimer(){
        timer?.cancel()
        val sharedPreferences = context.getSharedPreferences("timer_pref", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val timeString = sharedPreferences.getString("timeLeft", "")
        // Requires a value in "H:M:S" form written by an earlier tick; other text makes the
        // indexing or toInt calls below throw. The stored text is the last ticked value, so
        // "00:10:05" resumes as 10 min 5 s.
        val timeArray = timeString!!.split(":")
        val hours = timeArray[0].toInt()
        val minutes = timeArray[1].toInt()
        val seconds = timeArray[2].toInt()
        editor.putInt("hours", hours)
        editor.putInt("minutes", minutes)
        editor.putInt("seconds", seconds)
        editor.apply()
        isStop = false
        isPause = true
    }
    fun resumeTimer(){
        val sharedPreferences = context.getSharedPreferences("timer_pref", Context.MODE_PRIVATE)
        val hours = sharedPreferences.getInt("hours", 0)
        val minutes = sharedPreferences.getInt("minutes", 0)
        val seconds = sharedPreferences.getInt("seconds", 0)
        setTime(hours, minutes, seconds)
        startTimer()
        isPause = false
    }

    private fun refreshActivity() {
        val intent = Intent("refresh_activity")
        context.sendBroadcast(intent)
    }

    companion object {
        private var instance: SleepTimer? = null
        /**
         * The context from the first call is kept for the life of the instance; contexts passed in
         * later calls are ignored.
         */
        fun getInstance(context: Context): SleepTimer {
            instance ?: run {
                instance = SleepTimer(context)
            }
            return instance!!
        }
    }
}
