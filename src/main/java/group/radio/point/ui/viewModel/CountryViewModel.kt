/*
 * Holds the chosen radio band and a loading flag as LiveData, and passes country list requests and
 * updates to the repository. Fetches use the current band, or FM if none has been set yet.
 * setSignalType uses postValue, which delivers the value to the main thread later. A fetch started
 * right after it may therefore still read the earlier band.
 */
package group.radio.point.ui.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import group.radio.point.data.models.SelectedCountry
import group.radio.point.data.repository.CountryRepository
import kotlinx.coroutines.flow.Flow

class CountryViewModel(private val repository: CountryRepository) : ViewModel() {

    /**
     * Posts Loading first, then posts Loaded right after the repository's Flow is handed to
     * result, not after that Flow is collected.
     */
    fun getSelectedCountries(result: (Flow<List<SelectedCountry>>) -> Unit) {
        _loadingStatus.postValue(LoadingStatus.Loading)
        repository.getSelectedCountries(currentSignalType.value ?: SignalType.FM) {
            result.invoke(it)
            _loadingStatus.postValue(LoadingStatus.Loaded)
        }
    }

    /**
     * Starts as Loading, so observers see a loading state before any fetch finishes.
     */
    private val _loadingStatus: MutableLiveData<LoadingStatus> = MutableLiveData(LoadingStatus.Loading)
    val loadingStatus: LiveData<LoadingStatus> = _loadingStatus
    private val _currentSignalType: MutableLiveData<SignalType> = MutableLiveData()
    val currentSignalType: LiveData<SignalType> = _currentSignalType

    /**
     * Plain fields that nothing observes; changing them notifies no one.
     */
    var currentSelectedCountryList: List<SelectedCountry> = emptyList()
    var currentStationIndex = 0

    fun setSignalType(type: SignalType) {
        _currentSignalType.postValue(type)
    }

    fun getAllCountries(callback: (List<SelectedCountry>) -> Unit) {
        repository.getCountries(currentSignalType.value ?: SignalType.FM) { list ->
            callback.invoke(list)
        }
    }

    /**
     * The callback is optional and gets the Int the repository reports, which is also logged.
     */
    fun updateCountries(dataToUpdate: List<SelectedCountry>, callback: ((Int) -> Unit)? = null) {
        repository.updateCountries(dataToUpdate = dataToUpdate) {
            Log.d("updated_items_count", "$it viewModel")
            callback?.invoke(it)
        }

    }

    // internet availability
    private val networkEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Returns the mutable LiveData itself, so callers can change it as well as observe it; it
     * starts as true.
     */
    fun isNetworkEnabled(): MutableLiveData<Boolean> = networkEnabled
}
