/*
 * Describes the move from purchase history to the receipt screen. It carries one ReceiptNavArgs
 * under the "navArgs" key along with a fixed action id. Two instances are equal when their navArgs
 * are equal.
 */
package app.orders

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.purchaseHistory.ReceiptNavArgs
import java.io.Serializable

@Suppress("MemberVisibilityCanBePrivate")
class PurchaseHistoryToReceiptAction(private val navArgs: ReceiptNavArgs): NavDirections {
    public override val actionId: Int = R.id.purchaseHistoryToReceipt

    /**
     * Builds a fresh Bundle on every access instead of caching one.
     */
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a class that implements both interfaces is stored
            // with putParcelable.
            if(Parcelable::class.java.isAssignableFrom(ReceiptNavArgs::class.java)) {
                result.putParcelable("navArgs", this.navArgs as Parcelable)
            } else if(Serializable::class.java.isAssignableFrom(ReceiptNavArgs::class.java)) {
                result.putSerializable("navArgs", this.navArgs as Serializable)
            } else {
                // Throws on every read if the class supports neither interface.
                throw UnsupportedOperationException(ReceiptNavArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is PurchaseHistoryToReceiptAction) return false
        if(navArgs != other.navArgs) return false
        return true
    }

    override fun hashCode(): Int {
        return navArgs.hashCode()
    }

    override fun toString(): String {
        return "PurchaseHistoryToReceipt(navArgs=$navArgs)"
    }
}
