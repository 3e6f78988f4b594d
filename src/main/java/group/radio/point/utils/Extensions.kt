/*
 * Small helpers: a country display name from a region code, a long toast of any value's text, and
 * a color lookup from a Context.
 */
package group.radio.point.utils

import android.content.Context
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.util.Locale

fun String.getCountryNameByCode(): String {
    return Locale("US", this).displayCountry
}

fun Any.toastMe(context: Context) {
    Toast.makeText(context, this.toString(), Toast.LENGTH_LONG).show()
}

fun Context.appColor(colorRes: Int) = ContextCompat.getColor(this, colorRes)
