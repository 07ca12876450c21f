/*
 * Describes the move from purchase history to order details. It holds a fixed action id and one
 * navArgs object that is packed into a Bundle under the key "navArgs". Equality, hashing and the
 * string form all depend on that one object.
 */
package app.orders

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.orderDetails.PurchaseHistoryOrderDetailsNavArgs
import java.io.Serializable

@Suppress("MemberVisibilityCanBePrivate")
class PurchaseHistoryToOrderDetailsAction(private val navArgs: PurchaseHistoryOrderDetailsNavArgs): NavDirections {
    public override val actionId: Int = R.id.purchaseHistoryToOrderDetails

    /**
     * A new Bundle is built on each read. The check uses the declared class, so every read takes
     * the same branch.
     */
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            if(Parcelable::class.java.isAssignableFrom(PurchaseHistoryOrderDetailsNavArgs::class.java)) {
                result.putParcelable("navArgs", this.navArgs as Parcelable)
            } else if(Serializable::class.java.isAssignableFrom(PurchaseHistoryOrderDetailsNavArgs::class.java)) {
                result.putSerializable("navArgs", this.navArgs as Serializable)
            } else {
                // Reached only when the args class is neither Parcelable nor Serializable, so
                // every read of arguments would throw.
                throw UnsupportedOperationException(PurchaseHistoryOrderDetailsNavArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is PurchaseHistoryToOrderDetailsAction) return false
        if(navArgs != other.navArgs) return false
        return true
    }

    override fun hashCode(): Int {
        return navArgs.hashCode()
    }

    override fun toString(): String {
        return "PurchaseHistoryToOrderDetails(navArgs=$navArgs)"
    }
}
