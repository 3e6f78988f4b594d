/*
 * One station as read by Gson. SerializedName maps the stream_URL and frequency_FM JSON keys onto
 * these fields, and each field has a default.
 */
package group.radio.point.data.models

import com.google.gson.annotations.SerializedName

data class Station constructor(
    @SerializedName("stream_URL")
    val streamURL: String = "",
    val name: String = "",
    val city: String? = null,
    val province: String? = null,
    val country: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("frequency_FM")
    val frequencyFM: Float = 92.8f
)
