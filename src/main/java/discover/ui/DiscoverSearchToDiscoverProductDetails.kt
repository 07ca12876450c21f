/*
 * Navigation action from search to product details that puts its arguments into a Bundle under the
 * key "navArgs", as a Parcelable or a Serializable depending on the argument type.
 */
package discover.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

internal data class DiscoverSearchToDiscoverProductDetails(
    val navArgs: ProductDetailsNavArgs,
) : NavDirections {
  override val actionId: Int
    get() = R.id.discoverSearchToDiscoverProductDetails

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is on the declared class, so every call takes the same branch, and Parcelable
      // wins if both apply.
      if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
        result.putParcelable("navArgs", this.navArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
        result.putSerializable("navArgs", this.navArgs as Serializable)
      } else {
        // Thrown on every read of arguments if neither interface applies.
        throw UnsupportedOperationException(ProductDetailsNavArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
