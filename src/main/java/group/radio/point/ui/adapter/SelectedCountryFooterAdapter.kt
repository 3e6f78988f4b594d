/*
 * Provides one fixed footer row inflated from its layout binding. Binding does nothing, so the row
 * shows only what the layout itself holds.
 */
package group.radio.point.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import group.radio.point.databinding.SelectedCountryFooterBinding

class SelectedCountryFooterAdapter : RecyclerView.Adapter<SelectedCountryFooterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SelectedCountryFooterBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Always exactly one footer row.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    inner class ViewHolder(itemView: SelectedCountryFooterBinding) : RecyclerView.ViewHolder(itemView.root)
}
