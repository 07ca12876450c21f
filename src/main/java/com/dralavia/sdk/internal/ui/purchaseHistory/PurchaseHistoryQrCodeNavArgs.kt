/*
 * Parcelable holder of four strings, written out by @Parcelize; @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class PurchaseHistoryQrCodeNavArgs(
  val title: String,
  val storeWithAddress: String,
  val orderNo: String,
  val qrCode: String
) : Parcelable
