/*
 * Parcelable arguments pairing order details with the buyer's email; @Keep stops code shrinkers
 * from removing or renaming the class.
 */
package com.dralavia.sdk.internal.payment.success

import android.os.Parcelable
import androidx.annotation.Keep
import com.dralavia.sdk.internal.ui.checkoutOrderDetails.CheckoutOrderDetailsNavArgs
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PaymentSuccessNavArgs(
    val orderDetailsArgs: CheckoutOrderDetailsNavArgs,
    val userEmail: String
) : Parcelable
