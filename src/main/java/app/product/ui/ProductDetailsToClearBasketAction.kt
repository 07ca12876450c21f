/*
 * Describes navigation from product details to the clear-basket screen, carrying ClearBasketData
 * in the argument Bundle under the key clearBasketData.
 */
package app.product.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import java.io.Serializable

data class ProductDetailsToClearBasketAction(
    val clearBasketData: ClearBasketData
) : NavDirections {
    override val actionId: Int = R.id.productDetailsToClearBasket
    /**
     * A new Bundle is built on every read. Parcelable is checked before Serializable, so a type
     * that implements both is stored as Parcelable, and a type that implements neither throws
     * UnsupportedOperationException.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ClearBasketData::class.java)) {
                result.putParcelable("clearBasketData", this.clearBasketData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ClearBasketData::class.java)) {
                result.putSerializable("clearBasketData", this.clearBasketData as Serializable)
            } else {
                throw UnsupportedOperationException(ClearBasketData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * The printed name is the navigation action's name rather than the class name.
     */
    override fun toString(): String = "ProductDetailsToClearBasket(clearBasketData=$clearBasketData)"
}
