/*
 * Room row for one country in one band. A null id lets Room assign one on insert, and signalType
 * holds a SignalType id.
 */
package group.radio.point.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SelectedCountry(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val countryCode: String = "",
    val countryName: String = "",
    val stations: List<Station>? = null,
    var isActive: Boolean = false,
    var isInHistory: Boolean = false,
    var signalType: Int = 1
)
