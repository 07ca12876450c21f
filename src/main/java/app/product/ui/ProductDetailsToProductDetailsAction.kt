/*
 * Describes the navigation from one product details screen to another. It stores the given
 * ProductDetailsNavArgs under the navArgs key that ProductDetailsFragmentArgs.fromBundle reads
 * back.
 */
package app.product.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

public data class ProductDetailsToProductDetailsAction(
  public val navArgs: ProductDetailsNavArgs,
) : NavDirections {
  override val actionId: Int = R.id.productDetailsToProductDetails

  /**
   * A new Bundle is built on every read. Parcelable is tried first, then Serializable, and any
   * other args type throws UnsupportedOperationException.
   */
  override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
        result.putParcelable("navArgs", this.navArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
        result.putSerializable("navArgs", this.navArgs as Serializable)
      } else {
        throw UnsupportedOperationException(ProductDetailsNavArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * The printed name follows the navigation action rather than the class.
   */
  override fun toString(): String = "ProductDetailsToProductDetails(navArgs=$navArgs)"
}
