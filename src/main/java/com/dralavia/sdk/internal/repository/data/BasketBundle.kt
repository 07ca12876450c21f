/*
 * Holds a bundle's discount, level, maxLevel and progress, and parcels them as double, int, int,
 * double in a fixed order. No presence flags are written because every field is non-null, so
 * createFromParcel simply reads the same four values in the same order.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BasketBundle(
  val discount: Double,
  val level: Int,
  val maxLevel: Int,
  val progress: Double,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Basket writes this directly inside its own parcel, so reordering these writes would shift
   * every Basket field read after it.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeDouble(discount)
    out.writeInt(level)
    out.writeInt(maxLevel)
    out.writeDouble(progress)
  }

  companion object CREATOR : Parcelable.Creator<BasketBundle> {
    override fun createFromParcel(parcel: Parcel): BasketBundle {
      return BasketBundle(
        discount = parcel.readDouble(),
        level = parcel.readInt(),
        maxLevel = parcel.readInt(),
        progress = parcel.readDouble(),
      )
    }

    override fun newArray(size: Int): Array<BasketBundle?> = arrayOfNulls(size)
  }
}
