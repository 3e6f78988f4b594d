/*
 * Wraps the selected-country DAO so each method launches a fresh IO coroutine, runs one DAO call,
 * and, when a callback is given, passes its result back on the Main dispatcher. Calls return at
 * once, so results arrive later.
 */
package group.radio.point.data.repository

import group.radio.point.data.database.CountryDatabase
import group.radio.point.data.models.SelectedCountry
import group.radio.point.ui.viewModel.SignalType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class CountryRepository(
    private val database: CountryDatabase
) {

    fun getCountries(signalType: SignalType, callback: ((List<SelectedCountry>) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val countries = database.selectedCountryDao.getCountries(signalType.id)
            withContext(Dispatchers.Main) {
                callback?.invoke(countries)
            }
        }
    }

    /**
     * The callback receives the Flow itself, not a list; nothing arrives until the caller collects
     * it.
     */
    fun getSelectedCountries(
        signalType: SignalType, callback: ((Flow<List<SelectedCountry>>) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val selectedCountries = database.selectedCountryDao.getSelectedCountries(signalType.id)
            withContext(Dispatchers.Main) {
                callback?.invoke(selectedCountries)
            }
        }
    }

    fun updateCountries(dataToUpdate: List<SelectedCountry>, callback: ((Int) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val updateCountries = database.selectedCountryDao.updateCountries(dataToUpdate)
            withContext(Dispatchers.Main) {
                callback?.invoke(updateCountries)
            }
        }
    }

    /**
     * There is no callback, so callers cannot tell when the insert has finished.
     */
    fun insertAll(
        selectedCountries: List<SelectedCountry>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            database.selectedCountryDao.insertAll(selectedCountries)
        }
    }

    /**
     * The callback receives isEmpty's answer. dropTable runs only when that answer is true, so a
     * table with rows is left as it is.
     */
    fun dropTable(callback: ((Boolean) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val empty = database.selectedCountryDao.isEmpty()
            if (empty) {
                database.selectedCountryDao.dropTable()
            }

            withContext(Dispatchers.Main) {
                callback?.invoke(empty)
            }
        }
    }

}
