/*
 * Displays a list of countries as RecyclerView rows. Each row shows the country name, a flag and a
 * divider, plus a letter header above the first country of each initial. The owner supplies the
 * data through setData and receives taps through onCountryClickListener. Headers are worked out
 * during each bind from the whole current list, so entries are expected to be grouped by the first
 * letter of their name.
 */
package group.radio.point.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import group.radio.point.R
import group.radio.point.data.models.SelectedCountry
import group.radio.point.databinding.ListItemCountryBinding
import group.radio.point.plugins.Flags
import group.radio.point.utils.getCountryNameByCode

class CountryAdapter() : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {

    /**
     * Replaced by reference in setData, so later changes to the caller's list show up after the
     * next notify.
     */
    private var countryList = ArrayList<SelectedCountry>()
    var onCountryClickListener: ((SelectedCountry) -> Unit)? = null

    inner class ViewHolder(itemView: ListItemCountryBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val headerCard: MaterialCardView = itemView.headerCard
        val headerTxt: MaterialTextView = itemView.headerTxt
        val countryName: MaterialTextView = itemView.CountryName
        val countryFlag: ImageView = itemView.CountryFlag
        val linearLayoutCountry: LinearLayout = itemView.linearLayoutCountry
        val divider: View = itemView.divider
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemCountryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = countryList[position]
        setupHeaderView(holder, currentItem)

        holder.countryName.text = currentItem.countryCode.getCountryNameByCode()
        // Hides the divider only under the final row.
        holder.divider.visibility = if (position != countryList.lastIndex) View.VISIBLE else View.GONE
        // The lambda captures the item bound at this moment, so a recycled holder reports its new
        // item after rebinding.
        holder.linearLayoutCountry.setOnClickListener{
            onCountryClickListener?.invoke(currentItem)
        }

        // Three codes use bundled drawables and skip the Flags plugin, and every other code gets a
        // bitmap built from the Flags plugin.
        when (currentItem.countryCode) {
            "XK" -> holder.countryFlag.setImageResource(R.drawable.kosovo)
            "SO" -> holder.countryFlag.setImageResource(R.drawable.somalia)
            "IC" -> holder.countryFlag.setImageResource(R.drawable.canary_islands)
            else -> {
                val country = Flags.Builder(holder.itemView.context).build().forCountry(currentItem.countryCode)
                holder.countryFlag.setImageBitmap(country.bitmap)
            }
        }
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    fun setData(countryList: ArrayList<SelectedCountry>) {
        this.countryList = countryList
        notifyDataSetChanged()
    }

    private fun setupHeaderView(holder: ViewHolder, currentItem: SelectedCountry) {
        // first() throws if the country name is empty.
        val currentItemHeader = currentItem.countryCode.getCountryNameByCode().first().toString().uppercase()

        // Scans the whole list on every bind to find the first country sharing this initial. For
        // example, with Albania, Algeria and Belgium, Albania and Belgium show headers "A" and
        // "B", while Algeria's header is hidden.
        val prevHeaderLetter = countryList
            .filter { it.countryCode.getCountryNameByCode().first().toString().uppercase() == currentItemHeader }
            .firstOrNull()

        holder.headerCard.visibility = if (currentItem == prevHeaderLetter) View.VISIBLE else View.GONE
        holder.headerTxt.text = currentItemHeader
    }
}
