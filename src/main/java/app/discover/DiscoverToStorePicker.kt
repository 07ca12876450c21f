/*
 * Navigation direction to the store picker that carries optional StorePickerNavArgs under the
 * "navArgs" key.
 */
package app.discover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.store.StorePickerNavArgs
import java.io.Serializable

data class DiscoverToStorePicker(
    val navArgs: StorePickerNavArgs? = null
) : NavDirections {
    override val actionId: Int = R.id.discoverToStorePicker

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Picks the Bundle call by checking at runtime whether the type is Parcelable, then
            // Serializable. A null navArgs is still written under the key. If the type is neither,
            // the Bundle comes back without it.
            if (Parcelable::class.java.isAssignableFrom(StorePickerNavArgs::class.java)) {
                bundle.putParcelable("navArgs", navArgs)
            } else if (Serializable::class.java.isAssignableFrom(StorePickerNavArgs::class.java)) {
                bundle.putSerializable("navArgs", navArgs as Serializable?)
            }
            return bundle
        }
}
