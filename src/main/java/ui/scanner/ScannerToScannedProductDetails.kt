/*
 * Navigation action from the scanner to the details screen of a scanned product, passing
 * ProductDetailsNavArgs in a new Bundle under the key navArgs.
 */
package ui.scanner

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

data class ScannerToScannedProductDetails(
    val navArgs: ProductDetailsNavArgs,
) : NavDirections {
  override val actionId: Int get() = R.id.scannerToScannedProductDetails

  @get:CheckResult
  override val arguments: Bundle get() {
    val result = Bundle()

    // The declared type decides the branch, and Parcelable is preferred over Serializable when
    // both apply.
    if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
      result.putParcelable("navArgs", this.navArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
      result.putSerializable("navArgs", this.navArgs as Serializable)
    } else {
      // Thrown when the args class implements neither interface.
      throw UnsupportedOperationException(
        ProductDetailsNavArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.",
      )
    }

    return result
  }
}
