/*
 * Navigation action from the scanner to the product toaster that wraps its nav args; each read of
 * arguments builds a fresh Bundle with them under the key navArgs.
 */
package ui.scanner

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterNavArgs
import java.io.Serializable

data class ScannerToProductToaster(
    val navArgs: ProductToasterNavArgs,
) : NavDirections {
    override val actionId: Int get() = R.id.scannerToProductToaster

    @get:CheckResult
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that is also Serializable still goes in as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ProductToasterNavArgs::class.java)) {
            result.putParcelable("navArgs", this.navArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductToasterNavArgs::class.java)) {
            result.putSerializable("navArgs", this.navArgs as Serializable)
        } else {
            // The branch depends only on the class, so if it is hit it fails on every navigation.
            throw UnsupportedOperationException(
                ProductToasterNavArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }

        return result
    }
}
