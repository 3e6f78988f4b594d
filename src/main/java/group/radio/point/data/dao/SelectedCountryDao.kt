/*
 * Room access to the SelectedCountry table. The blocking calls read or change rows, while
 * getSelectedCountries and getHistoryCountries return Flows that emit again whenever the table
 * changes. Both inserts replace any row with the same id.
 */
package group.radio.point.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import group.radio.point.data.models.SelectedCountry
import kotlinx.coroutines.flow.Flow

@Dao
interface SelectedCountryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(country: List<SelectedCountry>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(country: SelectedCountry)

    @Update
    fun updateCountries(selectedCountries: List<SelectedCountry>): Int

    /**
     * Returns the number of rows changed. A null id matches no row, because id = NULL is never
     * true in SQL.
     */
    @Query("UPDATE SelectedCountry SET isActive = :isActive WHERE id = :id")
    fun updateCountry(id: Long?, isActive: Boolean): Int

    @Query("SELECT * FROM SelectedCountry WHERE isActive = 1 AND signalType = :signalType")
    fun getCountries(signalType: Int): List<SelectedCountry>

    @Query("SELECT * FROM SelectedCountry WHERE signalType = :signalType")
    fun getSelectedCountries(signalType: Int): Flow<List<SelectedCountry>>

    @Query("SELECT * FROM SelectedCountry WHERE isInHistory = 1 AND signalType = :signalType")
    fun getHistoryCountries(signalType: Int): Flow<List<SelectedCountry>>

    /**
     * Clears the active flag in both bands at once.
     */
    @Query("UPDATE SelectedCountry SET isActive = 0 WHERE isActive = 1")
    fun uncheckAllCountries()

    @Query("DELETE FROM SelectedCountry")
    fun dropTable()

    /**
     * True for an empty table, false once any row exists.
     */
    @Query("SELECT NOT EXISTS (SELECT 1 FROM SelectedCountry)")
    fun isEmpty(): Boolean
}
