/*
 * Navigation directions for the basketToBasketTransfer action. They carry a TransferType.Transfer
 * under the argument key "type" in a fresh Bundle.
 */
package app.basket.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.basketTransfer.TransferType
import java.io.Serializable

data class BasketToBasketTransferAction(val type: TransferType.Transfer) : NavDirections {
	override val actionId: Int get() = R.id.basketToBasketTransfer

	override val arguments: Bundle get() {
		val result = Bundle()
		// Tests the parent TransferType rather than TransferType.Transfer, so the cast relies on
		// the subtype inheriting whichever interface the parent implements.
		if (Parcelable::class.java.isAssignableFrom(TransferType::class.java)) {
			result.putParcelable("type", this.type as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(TransferType::class.java)) {
			result.putSerializable("type", this.type as Serializable)
		} else {
			throw UnsupportedOperationException(TransferType::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		return result
	}

	override fun toString(): String {
		return "BasketToBasketTransfer(type=$type)"
	}
}
