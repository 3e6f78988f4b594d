/*
 * Lets Room store a station list in one text column by converting it to JSON and back with Gson.
 * The TypeToken keeps the Station element type that erasure would drop.
 */
package group.radio.point.data.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import group.radio.point.data.models.Station
import java.lang.reflect.Type

object Converters {

    @TypeConverter
    fun fromString(value: String?): List<Station> {
        val listType: Type = object : TypeToken<List<Station>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: List<Station>?): String {
        return Gson().toJson(list)
    }

}
