/*
 * Shows the selected countries as rows that can be tapped and swiped, and keeps two lists in step.
 * countryList holds the rows on screen; tempCountryList is the master list, and entries are
 * matched across the two by countryName. A tap toggles a country's active flag and stores its code
 * in shared preferences. A leftward swipe past a third of the row width clears the country's flags
 * and passes the master list to onItemRemoved. The last active country can be neither unchecked
 * nor swiped away.
 */
package group.radio.point.ui.adapter

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import group.radio.point.Application
import group.radio.point.R
import group.radio.point.data.models.SelectedCountry
import group.radio.point.databinding.SelectedCountryItemBinding
import group.radio.point.plugins.Flags
import group.radio.point.utils.getCountryNameByCode
import kotlin.math.abs

class SelectedCountryAdapter(private var countryList: ArrayList<SelectedCountry> = ArrayList()) :
    RecyclerView.Adapter<SelectedCountryAdapter.ViewHolder>() {
    /**
     * Receives the live master list after a swiped row's flags are cleared; the row itself stays
     * in countryList until the caller sends new data.
     */
    var onItemRemoved: ((ArrayList<SelectedCountry>) -> Unit)? = null
    /**
     * Gets true while a touch moves with vertical drift of at most one row height, and false on
     * release or when the drift grows larger.
     */
    var onMoveStateChanged: ((Boolean) -> Unit)? = null

    /**
     * Row lookups match by countryName, so the names in this list should be unique.
     */
    private var tempCountryList: ArrayList<SelectedCountry> = ArrayList()
    /**
     * Resting translation of the row content; swipes are offset from it and rows animate back to
     * it.
     */
    private var defX: Float = 0.0f
    /**
     * Raw screen coordinates of the last ACTION_DOWN, shared by every row's listener.
     */
    private var startX: Float = 0.0f
    private var startY: Float = 0.0f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SelectedCountryItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row shows the master entry with the same name. If no entry matches, the holder is
        // not rebound and keeps its previous content and listener.
        val country = tempCountryList.find { c -> c.countryName == countryList[position].countryName }

        if (country != null) {
            // Posted so the translation is read after the row is laid out.
            holder.itemContentLayout.post { defX = holder.itemContentLayout.translationX}
            // The listener always returns true, so the row takes every event and clicks are
            // detected by hand at ACTION_UP.
            holder.itemContentLayout.setOnTouchListener { _, event ->
                when(event.action){
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.rawX
                        startY = event.rawY}
                    MotionEvent.ACTION_MOVE ->
                        if (abs(startY - event.rawY) > holder.itemContentLayout.height){
                            onMoveStateChanged?.invoke(false)
                        } else {
                            Log.d("swipe_test", "onMove -- $" + event.rawX + " ---- " + event.rawY)
                            onMoveStateChanged?.invoke(true)
                            // Only leftward drags move the row: with startX 500, rawX 380 and defX
                            // 0, translationX becomes -120.
                            if (startX > event.rawX && isSwipeToDeleteAllowed(country)) {
                                holder.itemContentLayout.translationX = defX - (startX - event.rawX)
                            }
                        }
                    MotionEvent.ACTION_UP ->{
                        Log.d("swipe_test", "onUP")
                        onMoveStateChanged?.invoke(false)

                        // swiped further than a third of the row: remove it
                        if (abs(holder.itemContentLayout.translationX) > holder.itemContentLayout.width/3) {
                            // Uses the position captured when this row was bound. For example, a
                            // 900 px row must be dragged more than 300 px.
                            removeItemFromSelected(position) { newCountryList -> onItemRemoved?.invoke(newCountryList) }
                        }

                        // Treated as a tap when the down and up X coordinates match after
                        // truncation to whole pixels; Y is ignored.
                        if(startX.toInt() == event.rawX.toInt()) {
                            actionClickItem(position)
                        }
                        // Animates back to rest, and the end action sets the exact value.
                        holder.itemContentLayout.animate()
                            .translationX(defX)
                            .withEndAction{ holder.itemContentLayout.translationX = defX }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        holder.itemContentLayout.animate()
                            .translationX(defX)
                            .withEndAction{ holder.itemContentLayout.translationX = defX }
                    }
                }
                return@setOnTouchListener true
            }

            holder.apply {
                // The check icon follows the master entry's active flag.
                val icon = if (country.isActive) R.drawable.round_check_active else R.drawable.round_check_inactive
                var alpha = 1f

                countryName.text = country.countryCode.getCountryNameByCode()
                divider.isVisible = position != countryList.lastIndex

                countryChecker.isVisible = true

                if (country.isActive) {
                    val activeCount = tempCountryList.count { it.isActive }
                    // The only active country's checker is drawn at half alpha to show it cannot
                    // be unchecked.
                    alpha = if (activeCount == 1) 0.5f else 1f
                }

                countryChecker.apply {
                    setImageResource(icon)
                    this.alpha = alpha
                }

                // these codes use bundled drawables instead of the Flags plugin
                when(country.countryCode) {
                    "XK" -> countryFlag.setImageResource(R.drawable.kosovo)
                    "SO" -> countryFlag.setImageResource(R.drawable.somalia)
                    "IC" -> countryFlag.setImageResource(R.drawable.canary_islands)
                    else -> {
                        // All other codes get a bitmap from a Flags builder created on each bind.
                        countryFlag.setImageBitmap(Flags.Builder(itemView.context).build().forCountry(country.countryCode).bitmap)
                    }
                }
            }

        }
    }

    override fun getItemCount(): Int {
        // Counts only the shown rows; tempCountryList may hold more entries.
        return countryList.size
    }

    inner class ViewHolder(itemView: SelectedCountryItemBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val itemContentLayout: LinearLayout = itemView.itemContentLayout
        val countryName: MaterialTextView = itemView.CountryName
        val countryFlag: ImageView = itemView.CountryFlag
        val countryChecker: ImageView  = itemView.countryCheckbox
        val divider: View = itemView.divider
    }

    /**
     * Redraws every row because a toggle can change the dimmed checker on other rows.
     */
    private fun actionClickItem(position: Int) {
        changeItem(position)
        notifyDataSetChanged()
    }

    /**
     * Returns the live master list, not a copy.
     */
    val dataToReset: List<SelectedCountry>
        get() = tempCountryList

    fun setData(countryList: ArrayList<SelectedCountry>) {
        fun isSelectedCountryChanged(currentList: List<SelectedCountry>, newList: List<SelectedCountry>): Boolean {
            // Only the sizes are compared, so a same-sized list with different countries leaves
            // the rows unchanged.
            return currentList.size != newList.size
        }

        if (tempCountryList.isEmpty()) {
            // The first call adopts the caller's list object as the master list; later calls keep
            // it.
            tempCountryList = countryList
        }

        if (isSelectedCountryChanged(this.countryList, countryList)) {
            this.countryList.clear()

            // Rows are rebuilt from master entries by name, and names missing from the master list
            // are dropped. With master {A, B, C} and a new list [C, D], the rows become [C].
            countryList.forEach { country ->
                val foundCountry = tempCountryList.find{ c -> c.countryName == country.countryName}
                if (foundCountry != null) {
                    this.countryList.add(foundCountry)
                }
            }

            notifyDataSetChanged()
        }
    }

    /**
     * For a known name, toggles the country if it is shown and reports false. Otherwise it makes
     * the country the only active one, appends it to both lists and reports true.
     */
    fun selectNewCountry(country: SelectedCountry, isNewCountry: (Boolean) -> Unit) {
        //check if country is already selected
        when (tempCountryList.count { c -> c.countryName == country.countryName } > 0) {
            true -> {
                val found = countryList.find { c -> c.countryName == country.countryName }
                if (found != null) {
                    changeItem(countryList.indexOf(found))
                    notifyDataSetChanged()
                }
                isNewCountry(false)
            }
            false -> {
                country.isActive = true
                country.isInHistory = true
                // Every existing entry is deactivated but kept in history.
                countryList.forEachIndexed { i, c ->
                    countryList[i].isActive = false
                    countryList[i].isInHistory = true
                }
                tempCountryList.forEachIndexed { i, c ->
                    tempCountryList[i].isActive = false
                    tempCountryList[i].isInHistory = true
                }
                // The same object goes into both lists, so later flag changes reach both.
                countryList.add(country)
                tempCountryList.add(country)
                notifyDataSetChanged()
                isNewCountry(true)
            }
        }
    }

    /**
     * Clears both flags on the row and on its master entry. Nothing is removed from countryList
     * and no redraw is requested here.
     */
    private fun removeItemFromSelected(itemPosition: Int, callback: (ArrayList<SelectedCountry>) -> Unit) {
        countryList[itemPosition].isInHistory = false
        countryList[itemPosition].isActive = false
        tempCountryList.find { c -> c.countryName == countryList[itemPosition].countryName }?.let {
            tempCountryList[tempCountryList.indexOf(it)].isInHistory = false
            tempCountryList[tempCountryList.indexOf(it)].isActive = false
        }
        callback(tempCountryList)
    }


    private fun isSwipeToDeleteAllowed(country: SelectedCountry): Boolean {
        val indexOfCountry = tempCountryList.indexOf(country)
        // Blocks the swipe only when this country is the single active one in the master list.
        return !(tempCountryList.count { it.isActive } == 1 && tempCountryList[indexOfCountry].isActive)
    }

    private fun changeItem(position: Int) {
        val currentCountry = countryList[position]
        // An active country is unchecked only while another stays active. An inactive one is
        // always checked, without deactivating the others.
        when (currentCountry.isActive) {
            true -> {
                if (canUncheckCountry()) {
                    changeIsActiveState(currentCountry, position)
                }
            }
            false -> {
                changeIsActiveState(currentCountry, position)
            }
        }
    }

    private fun changeIsActiveState(currentCountry: SelectedCountry, position: Int) {
        val myPreferences = "myPrefs"
        // Every toggle, on or off, stores the country code and blanks the station keys in the
        // "myPrefs" file.
        val sharedPreferences: SharedPreferences =
            Application.getInstance().getSharedPreferences(myPreferences, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("NameCountry", currentCountry.countryCode)
        editor.putString("StreamURL", "")
        editor.putString("Name", "")
        editor.putString("Location", "")
        editor.putString("FrequencyFM", "")
        editor.apply()

        // currentCountry is the same object as countryList[position], so the master entry below
        // copies the already flipped value.
        countryList[position].isActive = !currentCountry.isActive

        tempCountryList.find { c -> c.countryName == countryList[position].countryName }?.let {
            tempCountryList[tempCountryList.indexOf(it)].isActive = currentCountry.isActive
        }
    }

    private fun canUncheckCountry(): Boolean {
        // Counts active entries in the master list, not only the shown rows.
        return tempCountryList.count { it.isActive } > 1
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
