/*
 * Holds one store's id, name, optional coordinates and two boolean flags, and writes them to and
 * reads them from an Android Parcel so the value can be passed as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable coordinate is
 * preceded by an int presence flag.
 */
package com.dralavia.sdk.internal.ui.developer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeveloperSettingsStore(
    val id: String,
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val bopis: Boolean,
    val boss: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: a null latitude and a longitude of 18.5 write int 0, then int 1 and double 18.5;
     * the booleans follow as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            if (latitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(latitude)
            }
            if (longitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(longitude)
            }
            writeInt(if (bopis) 1 else 0)
            writeInt(if (boss) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeveloperSettingsStore> {

        /**
         * Reads in write order; a null id or name fails the !! check with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): DeveloperSettingsStore {
            return DeveloperSettingsStore(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                bopis = parcel.readInt() != 0,
                boss = parcel.readInt() != 0,
            )
        }

        override fun newArray(parcelSize: Int): Array<DeveloperSettingsStore?> {
            return arrayOfNulls(parcelSize)
        }
    }
}
