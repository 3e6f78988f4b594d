/*
 * Shows a dialog with up to three number pickers for hours, minutes and seconds inside the app's
 * own layout, using that layout's close and save buttons instead of AlertDialog buttons. The
 * caller sets the public bounds, initial values, includeHours, the title and the callback before
 * the dialog is shown, because onCreateDialog reads them only once, while it builds the views.
 * Save passes the picked values to the callback and dismisses the dialog; close dismisses it.
 */
package group.radio.point.utils.helpers

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker

import androidx.fragment.app.DialogFragment

import group.radio.point.R

class MyTimePicker : DialogFragment() {
    private lateinit var timePickerLayout: View
    private lateinit var hourPicker: NumberPicker
    private lateinit var minPicker: NumberPicker
    private lateinit var secPicker: NumberPicker
    var maxValueHour: Int = 23
    var maxValueMinute: Int = 59
    var maxValueSeconds: Int = 59
    var minValueHour = 0
    var minValueMinute = 0
    var minValueSecond = 0
    private var title: String? = null
    var includeHours: Boolean = true
    var initialHour = 0
    var initialMinute = 0
    var initialSeconds = 0
    /**
     * Defaults to a callback that ignores the values, so saving with no callback registered only
     * closes the dialog.
     */
    private var onTimeSetOption: (hours: Int, minutes: Int, seconds: Int) -> Unit = {_, _, _ -> }
    private var onCancelOption: () -> Unit = {}
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity ?: throw IllegalStateException("Activity cannot be null"))
        // Get the layout inflater
        val inflater: LayoutInflater = requireActivity().layoutInflater
        timePickerLayout = inflater.inflate(R.layout.my_time_picker_content, null)
        // Must run after the inflate above, because every picker is looked up inside
        // timePickerLayout.
        setupTimePickerLayout()

        // Inflate and set the layout for the dialog
        builder.setView(timePickerLayout)
        if(title != null) {
            val ssTitle = SpannableString(title)
            // The span covers indexes 0 to the title's length, so every character is drawn white.
            ssTitle.setSpan(ForegroundColorSpan(Color.WHITE), 0, ssTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setTitle(ssTitle)
        }
        // Add action buttons
        val close: Button =timePickerLayout.findViewById(R.id.close)
        val save: Button =timePickerLayout.findViewById(R.id.save)

        close.setOnClickListener {
            println("Tomas:close")
            onCancelOption
            this.dialog?.dismiss()
        }
        save.setOnClickListener {
            println("Tomas:save")
            // With includeHours false the hour row is hidden and the reported hour is 0, so a
            // hidden picker left at 5 still gives (0, minutes, seconds).
            val hour = if(includeHours) hourPicker.value else 0
            onTimeSetOption(hour,minPicker.value,secPicker.value)
            this.dialog?.dismiss()
        }
        // Create the AlertDialog object and return it
        val dialog = builder.create()
        // Set the background drawable for the dialog window
        val window = dialog.window
        window?.setBackgroundDrawableResource(R.drawable.bg_list_favorites)
        return dialog
    }
    fun setTitle(title: String){
        this.title = title
    }
    fun setOnTimeSetOption(text: String, onTimeSet: (hours: Int, minutes: Int, seconds: Int) -> Unit){
        this.onTimeSetOption = onTimeSet
    }
    /**
     * Bounds are applied before the initial values, so each value goes into a picker whose range
     * is already set; NumberPicker adjusts a value outside that range instead of keeping it, and
     * it throws on a negative bound.
     */
    private fun setupTimePickerLayout(){
        bindViews()
        setupMaxValues()
        setupMinValues()
        setupInitialValues()
        if (!includeHours) {
            val hoursContainer = timePickerLayout.findViewById<LinearLayout>(R.id.hours_container)
            hoursContainer.visibility = View.GONE
        }
    }
    private fun bindViews(){
        hourPicker = timePickerLayout.findViewById(R.id.hours)
        minPicker = timePickerLayout.findViewById(R.id.minutes)
        secPicker = timePickerLayout.findViewById(R.id.seconds)
    }
    private fun setupMaxValues(){
        hourPicker.maxValue = maxValueHour
        minPicker.maxValue = maxValueMinute
        secPicker.maxValue = maxValueSeconds
    }
    private fun setupMinValues(){
        hourPicker.minValue = minValueHour
        minPicker.minValue = minValueMinute
        secPicker.minValue = minValueSecond
    }
    private fun setupInitialValues(){
        hourPicker.value = initialHour
        minPicker.value = initialMinute
        secPicker.value = initialSeconds
    }
}
