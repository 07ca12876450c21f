package widgets

import android.widget.NumberPicker

/** Shows [values] in the picker with [selected] chosen. */
fun NumberPicker.setPickerValues(values: List<String>, selected: Int) {
    displayedValues = null
    minValue = 0
    maxValue = maxOf(values.size - 1, 0)
    if (values.isNotEmpty()) displayedValues = values.toTypedArray()
    value = selected
    // The picker takes its width from the longest value only when it is measured again.
    requestLayout()
}
