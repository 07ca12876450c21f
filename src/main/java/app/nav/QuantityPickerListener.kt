/*
 * Forwards each NumberPicker value change to the fragment's view model as a CountryChanged action
 * carrying the new value; the picker and old value go unused.
 */
package app.nav

import android.widget.NumberPicker
import com.dralavia.sdk.internal.ui.store.StorePickerAction
import com.dralavia.sdk.internal.ui.store.StorePickerFragment

class QuantityPickerListener(
    private val fragment: StorePickerFragment
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        fragment.viewModel.postViewAction(
            StorePickerAction.CountryChanged(newVal)
        )
    }
}
