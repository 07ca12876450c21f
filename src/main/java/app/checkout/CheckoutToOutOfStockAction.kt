/*
 * Navigation direction for the checkoutToOutOfStock action. It packs the OutOfStock value into a
 * Bundle under the key outOfStock.
 */
package app.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.outOfStock.OutOfStock
import java.io.Serializable

public data class CheckoutToOutOfStockAction(
    public val outOfStock: OutOfStock
) : NavDirections {

    override val actionId =
        R.id.checkoutToOutOfStock

    /**
     * A new Bundle is built on each read of the property.
     */
    override val arguments
        get() = Bundle().apply {
            val clazz = OutOfStock::class.java
            when {
                // Parcelable wins over Serializable when the class implements both.
                Parcelable::class.java.isAssignableFrom(clazz) ->
                    putParcelable(PARAM_KEY, outOfStock as Parcelable)

                Serializable::class.java.isAssignableFrom(clazz) ->
                    putSerializable(PARAM_KEY, outOfStock as Serializable)

                else ->
                    throw UnsupportedOperationException(
                        "${clazz.name} must implement Parcelable or Serializable or must be an Enum."
                    )
            }
        }

    override fun toString() = "CheckoutToOutOfStock(outOfStock=$outOfStock)"

    public companion object {

        /**
         * The destination reads the value under this key.
         */
        private const val PARAM_KEY = "outOfStock"
    }
}
