/*
 * One parsed station-list entry, which toSelectedCountry turns into a database row. The name is
 * the Locale display name for the code, in the device language. A missing band becomes FM, and
 * isInHistory copies isActive.
 */
package group.radio.point.data.models

import group.radio.point.ui.viewModel.SignalType
import java.util.Locale

class Country constructor(
    val countryCode: String,
    val stations: List<Station>
) {
    val countryName: String
        get() = Locale("", countryCode).displayCountry

    var signalType: SignalType? = null

    fun toSelectedCountry(isActive: Boolean = false) = with(this) {
        SelectedCountry(
            countryCode = countryCode,
            countryName = countryName,
            stations = stations,
            isActive = isActive,
            isInHistory = isActive,
            signalType = signalType?.id ?: SignalType.FM.id
        )
    }
}
