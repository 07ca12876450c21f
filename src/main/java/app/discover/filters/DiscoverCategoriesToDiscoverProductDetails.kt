/*
 * Navigation direction from the categories screen to product details. It pairs the action id with
 * a Bundle that holds the ProductDetailsNavArgs under the key "navArgs". A new Bundle is built
 * each time arguments is read.
 */
package app.discover.filters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

internal data class DiscoverCategoriesToDiscoverProductDetails(val navArgs: ProductDetailsNavArgs) : NavDirections {
    override val actionId: Int
        get() = R.id.discoverCategoriesToDiscoverProductDetails

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type is checked at run time: Parcelable is tried before Serializable, and a type
            // that is neither throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                result.putParcelable("navArgs", this.navArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                result.putSerializable("navArgs", this.navArgs as Serializable)
            } else {
                throw UnsupportedOperationException("${ProductDetailsNavArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
