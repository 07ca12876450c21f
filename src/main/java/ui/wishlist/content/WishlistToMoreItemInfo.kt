/*
 * Navigation directions to the more-item-info destination that carry a product and its stock flag
 * as arguments.
 */
package ui.wishlist.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.Product
import java.io.Serializable

internal data class WishlistToMoreItemInfo(
    val product: Product,
    val inStock: Boolean
) : NavDirections {

    override val actionId: Int = R.id.wishlistToMoreItemInfo

    /**
     * Each read builds a new Bundle, storing the product under "product" and the flag under
     * "inStock". These are the keys WishlistItemInfoDialogFragmentArgs.fromBundle looks up.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                bundle.putParcelable("product", this.product as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    // The check is on the Product class, not the instance, so it throws the same
                    // way for every product.
                    throw UnsupportedOperationException(
                        Product::class.java.getName() + " must implement Parcelable or Serializable or" +
                            " must be an Enum.")
                }

                bundle.putSerializable("product", product as Serializable)
            }
            bundle.putBoolean("inStock", inStock)
            return bundle
        }
}
