/*
 * Parses the wishlist item info dialog's navigation arguments from a Bundle into a product and a
 * stock flag. A bundle lacking either key throws IllegalArgumentException.
 */
package ui.wishlist.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.Product
import java.io.Serializable

data class WishlistItemInfoDialogFragmentArgs(
    val product: Product,
    val inStock: Boolean
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WishlistItemInfoDialogFragmentArgs {
            val product: Product?
            bundle.setClassLoader(WishlistItemInfoDialogFragmentArgs::class.java.classLoader)
            // The class loader was set just before this, so the stored product class resolves when
            // the bundle unparcels it. A missing key and a key holding null both throw, with
            // different messages.
            if (bundle.containsKey("product")) {
                // The type check is static on Product, so it passes or fails the same for every
                // bundle.
                if (!Parcelable::class.java.isAssignableFrom(Product::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Product::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Product::class.java.name + " must implement Parcelable or Serializable or must" + " be an Enum."
                    )
                }
                // bundle.get returns whatever was stored; a non-null value of another type makes
                // this cast throw ClassCastException.
                product = bundle.get("product") as Product?
                if (product == null) {
                    throw IllegalArgumentException(
                        "Argument \"product\" is marked as non-null but was passed a null"
                                + " value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does"
                    + " not have an android:defaultValue")
            }
            // getBoolean alone would return false for a missing key, so containsKey is checked
            // first to make "inStock" truly required.
            if (bundle.containsKey("inStock")) {
                val inStock = bundle.getBoolean("inStock")
                return WishlistItemInfoDialogFragmentArgs(product, inStock)
            } else {
                throw IllegalArgumentException("Required argument \"inStock\" is missing and does"
                    + " not have an android:defaultValue")
            }
        }
    }
}
