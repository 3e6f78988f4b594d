/*
 * Defines the Room database of SelectedCountry rows, which uses Converters for the station column,
 * and hands out one shared instance. The instance is built from the application context, so a
 * passed Activity is not held. A version change wipes the data instead of migrating it.
 */
package group.radio.point.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import group.radio.point.data.dao.SelectedCountryDao
import group.radio.point.data.models.SelectedCountry

@Database(entities = [SelectedCountry::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class CountryDatabase : RoomDatabase() {
    abstract val selectedCountryDao: SelectedCountryDao
}

private lateinit var INSTANCE: CountryDatabase
fun getDatabase(context: Context): CountryDatabase {
    // The lock stops two threads from each building an instance.
    synchronized(Database::class.java) {
        if (!::INSTANCE.isInitialized)
            INSTANCE = Room.databaseBuilder(
                context.applicationContext,
                CountryDatabase::class.java, "SelectedCountry"
            ).fallbackToDestructiveMigration()
                .build()
    }
    return INSTANCE
}
