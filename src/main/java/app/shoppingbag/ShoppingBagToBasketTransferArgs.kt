/*
 * Navigation directions to the basket transfer destination that carry a TransferType. Each read of
 * arguments builds a new bundle and stores the type under the key "type". The type is stored as
 * Parcelable or as Serializable, depending on which interface it implements.
 */
package app.shoppingbag

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.basketTransfer.TransferType
import java.io.Serializable

data class ShoppingBagToBasketTransferArgs(
    val transferType: TransferType,
) : NavDirections {
    override val actionId: Int = R.id.shoppingBagDialogToBasketTransfer
    override val arguments: Bundle
        get() {
            val __outBundle = Bundle()
            // This check runs on the class at runtime, and Parcelable wins when both apply. An
            // enum that is not Parcelable reaches the Serializable branch.
            if (Parcelable::class.java.isAssignableFrom(TransferType::class.java)) {
                __outBundle.putParcelable("type", this.transferType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TransferType::class.java)) {
                __outBundle.putSerializable("type", this.transferType as Serializable)
            } else {
                throw UnsupportedOperationException(TransferType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return __outBundle
        }

    override fun toString(): String = "ShoppingBagDialogToBasketTransfer(type=$transferType)"

}
