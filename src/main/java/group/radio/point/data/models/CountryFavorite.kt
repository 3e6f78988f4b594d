/*
 * Plain holder for one favorite station's stream, name, place and frequency.
 */
package group.radio.point.data.models

class CountryFavorite constructor(
    val countryCode: String,
    val stream_URL: String,
    val name: String,
    val location: String,
    val frequency_FM: String,
    val frequency_Type: Int = 0
)
