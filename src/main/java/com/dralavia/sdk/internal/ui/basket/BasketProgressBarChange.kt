/*
 * Carries one change of a basket progress bar, with a discount, a target level and progress,
 * optional starting values and a maximum level. It is parcelled by hand so it can be passed
 * between Android components. writeToParcel and createFromParcel must use the same field order,
 * and each nullable field is preceded by a 0 or 1 presence flag.
 */
package com.dralavia.sdk.internal.ui.basket

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class BasketProgressBarChange(
    val discount: Float,
    val levelTo: Int,
    val levelFrom: Int? = null,
    val progressTo: Float,
    val progressFrom: Float? = null,
    val maxLevel: Int
) : Parcelable {

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(discount)
        out.writeInt(levelTo)
        // A 0 flag with no value marks null; for example, levelFrom = null writes only 0, while
        // levelFrom = 3 writes 1 and then 3.
        if (levelFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(levelFrom)
        }
        out.writeFloat(progressTo)
        if (progressFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(progressFrom)
        }
        out.writeInt(maxLevel)
    }

    companion object CREATOR : Parcelable.Creator<BasketProgressBarChange> {
        override fun createFromParcel(parcel: Parcel): BasketProgressBarChange {
            // Fields are read in the order they were written; each flag read decides whether a
            // value follows, so a 0 yields null without consuming another slot.
            return BasketProgressBarChange(
                parcel.readFloat(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readInt()
            )
        }

        /**
         * Required by Parcelable.Creator; returns an array of the requested size with every slot
         * null.
         */
        override fun newArray(size: Int): Array<BasketProgressBarChange?> {
            return arrayOfNulls(size)
        }
    }
}
