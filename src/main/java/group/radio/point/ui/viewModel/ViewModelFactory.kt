/*
 * Gives ViewModelProvider a CountryViewModel built on the one repository passed in; a request for
 * any class it cannot satisfy throws IllegalArgumentException.
 */
package group.radio.point.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.radio.point.data.repository.CountryRepository

/**
 * Makes the [CountryViewModel] around the repository it is given.
 */
class ViewModelFactory(private val repository: CountryRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when asked for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(CountryViewModel::class.java)) {
            return CountryViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
