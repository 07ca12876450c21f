/*
 * Closed set of three singleton basket actions, each with a string value equal to its name and
 * made Parcelable by Parcelize.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

sealed class SlTransferBasketAction(val value: String) : Parcelable {
    @Keep
    @Parcelize
    object Undefined : SlTransferBasketAction("Undefined")
    @Keep
    @Parcelize
    object Basket : SlTransferBasketAction("Basket")
    @Keep
    @Parcelize
    object Checkout : SlTransferBasketAction("Checkout")
}
