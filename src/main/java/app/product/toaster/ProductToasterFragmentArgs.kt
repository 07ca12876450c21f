/*
 * Reads the toaster's single required navigation argument from a Bundle. fromBundle checks that
 * the key exists, that the argument type is Parcelable or Serializable, and that the stored value
 * is non-null before wrapping it.
 */
package app.product.toaster

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterNavArgs
import java.io.Serializable

data class ProductToasterFragmentArgs(val navArgs: ProductToasterNavArgs) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductToasterFragmentArgs {
            // The class loader is set before reading so the bundled argument can be unmarshalled
            // with this app's classes.
            bundle.setClassLoader(ProductToasterFragmentArgs::class.java.classLoader)
            val __navArgs : ProductToasterNavArgs?
            if (bundle.containsKey("navArgs")) {
                // The check is on the declared class, not the stored value; if it fails, reading
                // is refused with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ProductToasterNavArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProductToasterNavArgs::class.java)) {
                    __navArgs = bundle.get("navArgs") as ProductToasterNavArgs?
                } else {
                    throw UnsupportedOperationException(ProductToasterNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected.
                if (__navArgs == null) {
                    throw IllegalArgumentException("Argument \"navArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default, so an absent key throws.
                throw IllegalArgumentException("Required argument \"navArgs\" is missing and does not have an android:defaultValue")
            }
            return ProductToasterFragmentArgs(__navArgs)
        }

    }
}
