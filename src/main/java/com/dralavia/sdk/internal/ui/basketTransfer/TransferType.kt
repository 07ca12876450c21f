/*
 * Two parcelable kinds of basket hand-off: paying now with an optional bag count, or a plain
 * transfer.
 */
package com.dralavia.sdk.internal.ui.basketTransfer

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

sealed class TransferType : Parcelable {

    @Keep
    @Parcelize
    class PayNow(
        val bagCount: Int? = null
    ) : TransferType()

    @Keep
    @Parcelize
    object Transfer : TransferType()
}
