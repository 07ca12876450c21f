/*
 * Rebuilds the typed product details arguments from a navigation Bundle. It reads the required
 * navArgs entry and throws if the key is absent, the value is null or the args type is neither
 * Parcelable nor Serializable.
 */
package app.product.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

public data class ProductDetailsFragmentArgs(
  public val navArgs: ProductDetailsNavArgs,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs {
      // The Bundle needs this class loader to unmarshal the custom args class stored in it.
      bundle.setClassLoader(ProductDetailsFragmentArgs::class.java.classLoader)
      val __navArgs : ProductDetailsNavArgs?
      if (bundle.containsKey("navArgs")) {
        // This tests the declared args type, not the stored value, so a value of some other type
        // fails at the cast below.
        if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
          __navArgs = bundle.get("navArgs") as ProductDetailsNavArgs?
        } else {
          throw UnsupportedOperationException(ProductDetailsNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__navArgs == null) {
          throw IllegalArgumentException("Argument \"navArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a Bundle without navArgs cannot produce arguments.
        throw IllegalArgumentException("Required argument \"navArgs\" is missing and does not have an android:defaultValue")
      }
      return ProductDetailsFragmentArgs(__navArgs)
    }
  }
}
