/*
 * Builds the favourite-stations list rows and links each row's play and remove buttons to the
 * shared ExoPlayerHelper player. A play tap releases any current stream, starts a ten-second
 * timeout and opens the row's stream, and a second tap on the same stream stops it. A remove tap
 * deletes the station from a JSON file and reloads the adapter's list from that file. It then
 * calls RefreshCallback with the new count. Play-icon state is derived on each getView from the
 * player's URL and playing flag and the externally set isLoading flag.
 */
package group.radio.point.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.BaseAdapter
import com.google.gson.Gson
import group.radio.point.R
import group.radio.point.data.models.CountryFavorite
import group.radio.point.databinding.ListItemFavoritesBinding
import group.radio.point.plugins.Flags
import group.radio.point.utils.getCountryNameByCode
import group.radio.point.utils.helpers.ExoPlayerHelper
import java.io.File
import org.json.JSONArray

class CountryAdapterFavorites(private val countryList: ArrayList<CountryFavorite>, private val refreshCallback: RefreshCallback) : BaseAdapter() {

    /**
     * Holds only the most recently built row, because getView inflates a fresh binding on every
     * call and ignores convertView.
     */
    private var _binding: ListItemFavoritesBinding? = null
    private val binding get() = _binding

    private var countDownTimer: CountDownTimer? = null

    /**
     * Set from outside, and it marks the row whose stream URL matches the player's URL as active
     * before playback actually starts.
     */
    var isLoading = false
    var currentStreamUrl: String? = null
    /**
     * Records the position of the last row built, not the last row tapped.
     */
    var lastPosition = -1
    var onError: (() -> Unit)? = null
    private val duration = 10000L
    private var intervalTime: Long = 1000

    override fun getCount(): Int {
        return countryList.size
    }

    override fun getItem(position: Int): CountryFavorite {
        return countryList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val countryFavorite = countryList[position]

        // Building a row once the stream plays cancels its start-up timeout.
        if (ExoPlayerHelper.getInstance().isPlaying) countDownTimer?.cancel()

        _binding = ListItemFavoritesBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        lastPosition = position

        binding?.apply {
            textName.text = countryFavorite.name

            when (countryFavorite.countryCode) {
                "XK" -> imageFlagMIN.setImageResource(R.drawable.kosovo)
                "SO" -> imageFlagMIN.setImageResource(R.drawable.somalia)
                "IC" -> imageFlagMIN.setImageResource(R.drawable.canary_islands)
                else -> {
                    val country = Flags.Builder(parent.context).build().forCountry(countryFavorite.countryCode)
                    imageFlagMIN.setImageBitmap(country.bitmap)
                }
            }

            TextCountry.text = countryFavorite.countryCode.getCountryNameByCode()
            // Strips an "FM " prefix and appends the band, so "FM 101.5" with a nonzero type
            // becomes "101.5 FM".
            textFR.text = countryFavorite.frequency_FM.replace("FM ", "") + " " + getSignalType(countryFavorite)

            when {
                isLoading && ExoPlayerHelper.getInstance().currentStreamUrl == countryFavorite.stream_URL ->
                    btnPlay.setImageResource(R.drawable.play_active)
                // A row that doesn't match a playing stream keeps the icon from the inflated
                // layout.
                ExoPlayerHelper.getInstance().isPlaying -> {
                    if (ExoPlayerHelper.getInstance().currentStreamUrl == countryFavorite.stream_URL) {
                        currentStreamUrl = countryFavorite.stream_URL
                        countDownTimer?.cancel()
                        btnPlay.setImageResource(R.drawable.play_active)
                    }
                }
                else -> btnPlay.setImageResource(R.drawable.play_inactive)
            }

            btnPlay.setOnClickListener {
                // Acts as a toggle. If this row's stream is playing or loading, it stops.
                // Otherwise it stops whatever plays, arms the timeout and starts this stream.
                if ((ExoPlayerHelper.getInstance().isPlaying || isLoading) && ExoPlayerHelper.getInstance().currentStreamUrl == countryFavorite.stream_URL) {
                    ExoPlayerHelper.getInstance().releasePlayer()
                    countDownTimer?.cancel()
                    btnPlay.setImageResource(R.drawable.play_inactive)
                } else {
                    ExoPlayerHelper.getInstance().releasePlayer()
                    // The timer is armed before the player starts, so the timeout also covers slow
                    // initialisation.
                    createTimeoutTimer()
                    ExoPlayerHelper.getInstance().initializePlayer(countryFavorite.stream_URL, true)
                }

                println("DebugIndex:$position")
            }

            btnRemove.setOnClickListener {
                // Briefly dims the button to 20% opacity, then fades it back in over 100 ms after
                // a 100 ms delay.
                btnRemove.alpha = 0.2f
                btnRemove.animate()
                    .setInterpolator(LinearInterpolator())
                    .setDuration(100)
                    .alpha(1f)
                    .setStartDelay(100)
                    .start()

                removeFromFavorites(countryFavorite.stream_URL, parent.context)

                // Stops playback only if the removed station is the one loaded in the player.
                if (ExoPlayerHelper.getInstance().currentStreamUrl == countryFavorite.stream_URL) {
                    countDownTimer?.cancel()
                    ExoPlayerHelper.getInstance().releasePlayer()
                    btnPlay.setImageResource(R.drawable.play_inactive)
                }

                // countryList has already been reloaded by removeFromFavorites, so the size passed
                // here is the count after removal.
                refreshCallback.refresh(countryList.size)
            }
        }

        return binding?.root
    }

    // Gives up on the stream and reports an error if the timer runs out before it is cancelled
    private fun createTimeoutTimer() {
        countDownTimer?.cancel()
        // Runs for 10000 ms with 1000 ms ticks. The error path lives in onTick and fires only for
        // a tick reporting under one interval left. onFinish does nothing.
        countDownTimer = object : CountDownTimer(duration, intervalTime) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d("testing_timer", millisUntilFinished.toString())
                if (millisUntilFinished < intervalTime) {
                    ExoPlayerHelper.getInstance().releasePlayer()
                    onError?.invoke()
                }
            }

            override fun onFinish() {
            }
        }.start()
    }

    private fun getSignalType(country: CountryFavorite): String {
        // Any nonzero frequency_Type counts as FM, and only 0 means AM.
        return if (country.frequency_Type != 0) "FM" else "AM"
    }

    private fun removeFromFavorites(streamUrl: String, context: Context) {
        // The file lives in the app's external Downloads directory under FavoritesRadio.
        val favoritesFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/FavoritesRadio/favorites.json")

        if (favoritesFile.exists()) {
            // If the file is missing, nothing is removed and countryList stays as it was.
            val jsonArray = JSONArray(favoritesFile.readText())

            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)

                // getString throws a JSONException if an entry lacks stream_URL.
                if (jsonObject.getString("stream_URL") == streamUrl) {
                    // Only the first match is removed. The break matters because remove shifts
                    // later entries down, so further indices would no longer line up.
                    jsonArray.remove(i)
                    break
                }
            }

            favoritesFile.writeText(jsonArray.toString())

            // Re-reads the written file so the list mirrors what was actually saved.
            val sourceObj: Array<CountryFavorite> = Gson().fromJson(favoritesFile.readText(), Array<CountryFavorite>::class.java)
            val countryFavoriteList = sourceObj.toList()

            // The list is cleared and refilled in place, so the caller's list passed to the
            // constructor changes as well.
            countryList.clear()
            countryList.addAll(countryFavoriteList)
        }
    }
}
