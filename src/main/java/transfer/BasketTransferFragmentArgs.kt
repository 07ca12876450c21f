/*
 * Rebuilds the basket transfer screen's argument from a Bundle by reading a parcelable
 * TransferType stored under "type".
 */
package transfer

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.basketTransfer.TransferType

data class BasketTransferFragmentArgs(val transferType: TransferType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BasketTransferFragmentArgs {
            // Set before unparcelling so the bundle can find TransferType's class.
            bundle.classLoader = TransferType::class.java.classLoader
            @Suppress("DEPRECATION")
            return BasketTransferFragmentArgs(bundle.getParcelable<TransferType>("type")!!)
        }
    }
}
