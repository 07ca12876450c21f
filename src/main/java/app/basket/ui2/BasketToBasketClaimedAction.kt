package app.basket.ui2

import android.os.Bundle
import android.os.Parcelable
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import java.io.Serializable

data class BasketToBasketClaimedAction(val claimedBasket: ClaimedBasket) : j5.g0_2 {
	override fun a(): Int = R.id.basketToBasketClaimed

	override fun b(): Bundle {
		val result = Bundle()
		// The check is on the class, not the instance, so the branch is the same on every call.
		// Parcelable wins when a type implements both.
		if (Parcelable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
			// The key must match the argument name the destination reads.
			result.putParcelable("claimedBasket", this.claimedBasket as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
			result.putSerializable("claimedBasket", this.claimedBasket as Serializable)
		} else {
			// Thrown on every call if ClaimedBasket implements neither interface.
			throw UnsupportedOperationException(ClaimedBasket::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		return result
	}

	override fun toString(): String {
		return "BasketToBasketClaimed(claimedBasket=$claimedBasket)"
	}
}
