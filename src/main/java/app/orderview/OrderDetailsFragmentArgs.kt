/*
 * Rebuilds the order-details screen argument from a navigation Bundle. fromBundle checks that the
 * "navArgs" key exists, that its type can be stored in a Bundle, and that the value is non-null.
 * It throws on any failed check and otherwise wraps the value.
 */
package app.orderview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.orderDetails.PurchaseHistoryOrderDetailsNavArgs
import java.io.Serializable

data class OrderDetailsFragmentArgs(
  val navArgs: PurchaseHistoryOrderDetailsNavArgs
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
      // This is set before reading so that a parcelled value is restored with this app's class
      // loader.
      bundle.setClassLoader(OrderDetailsFragmentArgs::class.java.classLoader)
      val navArgs : PurchaseHistoryOrderDetailsNavArgs?
      if (bundle.containsKey("navArgs")) {
        if (Parcelable::class.java.isAssignableFrom(PurchaseHistoryOrderDetailsNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(PurchaseHistoryOrderDetailsNavArgs::class.java)) {
          navArgs = bundle.get("navArgs") as PurchaseHistoryOrderDetailsNavArgs?
        } else {
          throw UnsupportedOperationException(PurchaseHistoryOrderDetailsNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key that holds null still fails, because the argument is non-null.
        if (navArgs == null) {
          throw IllegalArgumentException("Argument \"navArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navArgs\" is missing and does not have an android:defaultValue")
      }
      return OrderDetailsFragmentArgs(navArgs)
    }
  }
}
