/*
 * Rebuilds the receipt screen's navigation arguments from a Bundle, requiring a non-null
 * ReceiptNavArgs stored under the "navArgs" key and throwing an exception otherwise.
 */
package app.orders

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.purchaseHistory.ReceiptNavArgs
import java.io.Serializable

public data class PurchaseReceiptFragmentArgs(
    public val navArgs: ReceiptNavArgs,
) : NavArgs {
    public companion object {
        /**
         * Reconstructs the args from an existing bundle.
         */
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PurchaseReceiptFragmentArgs {
            // Points the bundle at this class's loader so the stored Parcelable or Serializable
            // can be unmarshalled into app classes.
            bundle.classLoader = PurchaseReceiptFragmentArgs::class.java.classLoader
            val __navArgs : ReceiptNavArgs?
            if (bundle.containsKey("navArgs")) {
                // The value is read with an unchecked cast, so ReceiptNavArgs must be Parcelable
                // or Serializable.
                if (Parcelable::class.java.isAssignableFrom(ReceiptNavArgs::class.java) ||
                Serializable::class.java.isAssignableFrom(ReceiptNavArgs::class.java)) {
                    __navArgs = bundle.get("navArgs") as ReceiptNavArgs?
                } else {
                    throw UnsupportedOperationException(ReceiptNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key that holds null is rejected just like a missing key.
                if (__navArgs == null) {
                    throw IllegalArgumentException(
                        "Argument \"navArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default value exists, so a missing key is an error.
                throw IllegalArgumentException("Required argument \"navArgs\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return PurchaseReceiptFragmentArgs(__navArgs)
        }
    }
}
