/*
 * A parcelable text label whose offer type defaults to OfferType.Other.
 */
package com.dralavia.sdk.internal.common

import android.os.Parcelable
import app.dralavia.OfferType
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(val text: String, val type: OfferType = OfferType.Other) : Parcelable
