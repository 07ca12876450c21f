/*
 * Builds the navigation request from the store picker to the clear-basket destination, carrying
 * one ClearBasketData value. The navigation component reads actionId for the destination and
 * arguments for a fresh Bundle, built on each read.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import java.io.Serializable

data class StorePickerToClearBasketAction(
    val clearBasketData: ClearBasketData
) : NavDirections {
    override val actionId: Int get() = R.id.storePickerToClearBasket

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a type that implements both goes in as Parcelable.
            // The test is on the declared class, so it gives the same answer for every instance.
            if (Parcelable::class.java.isAssignableFrom(ClearBasketData::class.java)) {
                result.putParcelable("clearBasketData", this.clearBasketData as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ClearBasketData::class.java)) {
                    throw UnsupportedOperationException(ClearBasketData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("clearBasketData", this.clearBasketData as Serializable)
            }

            return result
        }

    override fun toString(): String = "StorePickerToClearBasket(clearBasketData=$clearBasketData)"
}
