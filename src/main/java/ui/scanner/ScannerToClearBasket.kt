/*
 * Describes navigating from the scanner to the clear-basket screen with ClearBasketData; each read
 * of arguments builds a new Bundle holding that data under the key clearBasketData.
 */
package ui.scanner

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import java.io.Serializable

data class ScannerToClearBasket(
    val clearBasketData: ClearBasketData,
) : NavDirections {
    override val actionId: Int get() = R.id.scannerToClearBasket

    @get:CheckResult
    override val arguments: Bundle get() {
        val result = Bundle()
        // The test is on the declared class, so every instance takes the same branch, and a type
        // implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ClearBasketData::class.java)) {
            result.putParcelable("clearBasketData", this.clearBasketData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClearBasketData::class.java)) {
            result.putSerializable("clearBasketData", this.clearBasketData as Serializable)
        } else {
            // Only reached if ClearBasketData implements neither interface.
            throw UnsupportedOperationException(
                    ClearBasketData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }
}
