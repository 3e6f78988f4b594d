/*
 * Shows a bottom sheet that lists stations as buttons, colors the current station differently, and
 * hands a tapped station to a callback given by the caller before closing. Callers go through
 * show, which stores the list, current station and callback in companion fields shared by every
 * instance, then shows a fresh sheet. Later, onCreateView inflates the layout, onViewCreated
 * builds one button per station from those fields, and onStart widens and expands the sheet.
 */
package group.radio.point.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import group.radio.point.R
import group.radio.point.data.models.Station
import group.radio.point.databinding.MoreStationItemBinding
import group.radio.point.databinding.MoreStationsLayoutBinding

class StationsBottomSheet() : BottomSheetDialogFragment() {

    companion object {

        private lateinit var mFragmentManager: FragmentManager
        private const val TAG = "ENCustomBottomSheet"
        private lateinit var stationsList: List<Station>
        private lateinit var currentStation: Station
        private lateinit var onStationClick: (station: Station) -> Unit
        /**
         * Only stationsList is checked, since show assigns it together with currentStation and
         * onStationClick; if it is set, the other two are set as well.
         */
        private val isListSet get() = ::stationsList.isInitialized

        private fun newInstance(): StationsBottomSheet {
            return StationsBottomSheet()
        }

        fun show(
            supportFragmentManager: FragmentManager,
            stationsList: List<Station>,
            currentStation: Station,
            onStationClick: (station: Station) -> Unit
        ): StationsBottomSheet {
            // The fields are assigned before the sheet is shown, but they are read only when its
            // view is built. A later call to show replaces them for any sheet whose view is
            // created afterwards.
            val frag = newInstance()
            mFragmentManager = supportFragmentManager
            this.stationsList = stationsList
            this.currentStation = currentStation
            this.onStationClick = onStationClick
            // Cancelable means back or a tap outside closes the sheet without calling
            // onStationClick.
            frag.isCancelable = true
            frag.show(supportFragmentManager, TAG)
            return frag
        }

    }

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var _binding: MoreStationsLayoutBinding? = null
    private val binding
        get() = _binding

    /**
     * Once the dialog is shown, lets the bottom sheet take the full width and fully expands it.
     */

    override fun onStart() {
        super.onStart()

        binding?.let {
            // The Material dialog places this layout inside a container that carries the
            // BottomSheetBehavior. BottomSheetBehavior.from throws IllegalArgumentException if the
            // view it gets has none.
            val parent = it.root.parent as View
            bottomSheetBehavior = BottomSheetBehavior.from(parent)

            bottomSheetBehavior?.maxWidth = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MoreStationsLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system after the process was killed, the sheet was never shown through
        // show and has nothing to list, so it closes.
        if (!isListSet) return dismiss()
        generateItems()
    }

    /**
     * An empty stationsList adds no buttons, and the sheet still opens with an empty container.
     */
    private fun generateItems() {
        binding?.let { layoutBinding ->

            stationsList.forEach { item ->
                val myItemBinding = MoreStationItemBinding.inflate(layoutInflater)

                myItemBinding.itemBtn.text = item.name

                myItemBinding.itemBtn.setOnClickListener {
                    // The callback runs before dismiss, so the caller receives the chosen station
                    // while the sheet is still attached.
                    onStationClick(item)
                    dismiss()
                }

                // Stations are compared with ==, so which button is highlighted depends on how
                // Station defines equals.
                if (item == currentStation) {
                    myItemBinding.itemBtn.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.active_color
                        )
                    )
                } else {
                    myItemBinding.itemBtn.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.txt_gray
                        )
                    )
                }

                layoutBinding.sheetItemsLayout.addView(myItemBinding.root)
            }
        }

    }

}
