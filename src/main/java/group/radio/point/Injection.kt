package group.radio.point

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import group.radio.point.data.database.getDatabase
import group.radio.point.data.repository.CountryRepository
import group.radio.point.ui.viewModel.ViewModelFactory

/**
 * Static methods used to inject classes needed for various Activities and Fragments.
 */
object Injection {

    /**
     * Creates an instance of [CountryRepository] backed by the country database.
     */
    private fun provideRepository(context: Context): CountryRepository {
        // getDatabase returns one shared database, so every repository built here uses the same
        // Room instance.
        val database = getDatabase(context)
        return CountryRepository(database)
    }

    /**
     * Provides the [ViewModelProvider.Factory] that is then used to get a reference to
     * [ViewModel] objects.
     */
    fun provideViewModelFactory(context: Context): ViewModelProvider.Factory {
        // Each call builds a new repository and factory around that shared database.
        return ViewModelFactory(
            provideRepository(context)
        )
    }

}
