/*
 * Navigation directions to product details that pack one ProductDetailsNavArgs value into the
 * argument bundle under the key "navArgs".
 */
package ui.wishlist.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

internal data class WishlistToProductDetails(
    val navArgs: ProductDetailsNavArgs
) : NavDirections {

    override val actionId: Int = R.id.wishlistToProductDetails

    /**
     * Each read builds a new Bundle; the Parcelable path is tried first, so a class implementing
     * both interfaces is stored as Parcelable.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                bundle.putParcelable("navArgs", this.navArgs as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                    // Depends only on the type, so if ProductDetailsNavArgs implements neither
                    // interface, every instance fails here alike.
                    throw UnsupportedOperationException(
                        ProductDetailsNavArgs::class.java.getName() + " must implement Parcelable or"
                            + " Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("navArgs", this.navArgs as Serializable)
            }
            return bundle
        }
}
