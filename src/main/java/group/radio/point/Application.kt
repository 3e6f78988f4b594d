/*
 * Sets up process-wide state when the app starts: it stores the instance and app name in companion
 * fields for code without a Context, then seeds the country database from two raw JSON station
 * lists. readCountries parses one list with Gson, tags each country with its band and converts it
 * to a SelectedCountry row. When the process terminates, the shared player is released.
 */
package group.radio.point

import com.google.gson.Gson
import group.radio.point.data.database.getDatabase
import group.radio.point.data.models.Country
import group.radio.point.data.models.SelectedCountry
import group.radio.point.data.repository.CountryRepository
import group.radio.point.ui.viewModel.SignalType
import group.radio.point.utils.helpers.ExoPlayerHelper

class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, because getInstance throws until this lateinit field has a value.
        instance = this
        APP_NAME = applicationContext.getString(R.string.app_name)
        fillDatabaseOnFirstStart()
    }

    /**
     * The first start finds the database empty and stores the countries of both station lists, the
     * first country of each band active. Later starts change nothing.
     */
    private fun fillDatabaseOnFirstStart() {
        val repository = CountryRepository(getDatabase(this))
        repository.dropTable { isEmpty ->
            if (isEmpty) {
                repository.insertAll(readCountries(R.raw.stations_fm, SignalType.FM) + readCountries(R.raw.stations_am, SignalType.AM))
            }
        }
    }

    private fun readCountries(rawId: Int, signalType: SignalType): List<SelectedCountry> {
        // Gson reads the whole resource as a JSON array of Country, and use closes the reader even
        // if parsing throws.
        val countries = resources.openRawResource(rawId).reader().use { Gson().fromJson(it, Array<Country>::class.java) }
        return countries.mapIndexed { index, country ->
            country.signalType = signalType
            country.toSelectedCountry(isActive = index == 0)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        ExoPlayerHelper.getInstance().releasePlayer()
    }

    companion object {
        private lateinit var instance: android.app.Application
        lateinit var APP_NAME: String

        fun getInstance(): android.app.Application {
            return instance
        }
    }
}
