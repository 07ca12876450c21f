package app.explore.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.ui.store.StorePickerNavArgs
import com.hm.monki.monkispace.R

/** Explore to the store picker, with the store to preselect, if any. */
data class ExploreToStorePicker(val navArgs: StorePickerNavArgs? = null) : NavDirections {
    override val actionId: Int get() = R.id.exploreToStorePicker
    override val arguments get() = bundleOf("navArgs" to navArgs)
}
