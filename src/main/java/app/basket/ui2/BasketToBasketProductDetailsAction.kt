/*
 * Navigation directions for the basketToBasketProductDetails action. They pass a
 * ProductDetailsNavArgs to the destination under the argument key "navArgs".
 */
package app.basket.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

data class BasketToBasketProductDetailsAction(val navArgs: ProductDetailsNavArgs) : NavDirections {
	override val actionId: Int get() = R.id.basketToBasketProductDetails

	override val arguments: Bundle get() {
		val result = Bundle()
		// Parcelable is tested first, so a type with both interfaces is stored with putParcelable.
		// If ProductDetailsNavArgs implements neither, every read of arguments throws.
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

	override fun toString(): String {
		return "BasketToBasketProductDetails(navArgs=$navArgs)"
	}
}
