/*
 * Navigation directions for the basketToBasketClaimed action. They carry one ClaimedBasket, which
 * is packed into the argument Bundle under the key "claimedBasket".
 */
package app.basket.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import java.io.Serializable

data class BasketToBasketClaimedAction(val claimedBasket: ClaimedBasket) : NavDirections {
	override val actionId: Int get() = R.id.basketToBasketClaimed

	/**
	 * Builds a new Bundle on each read. The check inspects the declared class ClaimedBasket, not
	 * the instance, so every instance takes the same branch, and Parcelable wins when both apply.
	 */
	override val arguments: Bundle get() {
		val result = Bundle()
		if (Parcelable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
			result.putParcelable("claimedBasket", this.claimedBasket as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
			result.putSerializable("claimedBasket", this.claimedBasket as Serializable)
		} else {
			throw UnsupportedOperationException(ClaimedBasket::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		return result
	}

	override fun toString(): String {
		return "BasketToBasketClaimed(claimedBasket=$claimedBasket)"
	}
}
