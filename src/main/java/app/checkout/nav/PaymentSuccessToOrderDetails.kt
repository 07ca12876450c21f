/*
 * Describes the navigation action from payment success to order details, with a
 * CheckoutOrderDetailsNavArgs stored under the key "args". Each read of arguments builds a new
 * Bundle.
 */
package app.checkout.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.checkoutOrderDetails.CheckoutOrderDetailsNavArgs
import java.io.Serializable

data class PaymentSuccessToOrderDetails(
  val args: CheckoutOrderDetailsNavArgs
) : NavDirections {
  override val actionId: Int = R.id.paymentSuccessToOrderDetails

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type that implements both is stored as a
      // parcel. A type that implements neither throws.
      if (Parcelable::class.java.isAssignableFrom(CheckoutOrderDetailsNavArgs::class.java)) {
        result.putParcelable("args", this.args as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CheckoutOrderDetailsNavArgs::class.java)) {
        result.putSerializable("args", this.args as Serializable)
      } else {
        throw UnsupportedOperationException(CheckoutOrderDetailsNavArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
