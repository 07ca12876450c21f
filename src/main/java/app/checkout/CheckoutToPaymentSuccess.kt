/*
 * Navigation direction to payment success that carries PaymentSuccessNavArgs in a Bundle under the
 * key "args".
 */
package app.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.payment.success.PaymentSuccessNavArgs
import java.io.Serializable

data class CheckoutToPaymentSuccess(
    val args: PaymentSuccessNavArgs,
) : NavDirections {
    override val actionId: Int = R.id.checkoutToPaymentSuccess

    /**
     * Each read builds a new Bundle.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // The branch depends only on the fixed args class, so every call takes the same
            // branch. A class that is neither Parcelable nor Serializable throws.
            when {
                Parcelable::class.java.isAssignableFrom(PaymentSuccessNavArgs::class.java) ->
                    putParcelable("args", args as Parcelable)
                Serializable::class.java.isAssignableFrom(PaymentSuccessNavArgs::class.java) ->
                    putSerializable("args", args as Serializable)
                else -> throw UnsupportedOperationException(
                    PaymentSuccessNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
}
