/*
 * Describes navigation from product details to the product toaster, storing the given
 * ProductToasterNavArgs under the navArgs key of the argument Bundle.
 */
package app.product.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterNavArgs
import java.io.Serializable

public data class ProductDetailsToProductToasterAction(
  public val navArgs: ProductToasterNavArgs,
) : NavDirections {
  override val actionId: Int = R.id.productDetailsToProductToaster

  /**
   * A new Bundle is built on every read. Parcelable takes precedence over Serializable, and an
   * args type that implements neither throws UnsupportedOperationException.
   */
  override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ProductToasterNavArgs::class.java)) {
        result.putParcelable("navArgs", this.navArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductToasterNavArgs::class.java)) {
        result.putSerializable("navArgs", this.navArgs as Serializable)
      } else {
        throw UnsupportedOperationException(ProductToasterNavArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * The printed name follows the navigation action rather than the class.
   */
  override fun toString(): String = "ProductDetailsToProductToaster(navArgs=$navArgs)"
}
