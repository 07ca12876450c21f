/*
 * Describes navigation from the product toaster to scanned product details. It packs the details
 * arguments into a new Bundle under the key navArgs on every access to arguments.
 */
package app.product.toaster

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

data class ProductToasterToScannedProductDetails(
        val navArgs: ProductDetailsNavArgs
    ) : NavDirections {
        /**
         * This is the action id the navigation controller uses to find the destination.
         */
        override val actionId: Int = R.id.productToasterToScannedProductDetails

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val __outBundle = Bundle()
                // Parcelable is tried first, then Serializable. A type that is neither makes
                // reading arguments throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                    __outBundle.putParcelable("navArgs", this.navArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                    __outBundle.putSerializable("navArgs", this.navArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductDetailsNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __outBundle
            }
    }
