/*
 * Holds a priced charge with a barcode and a ChargeType, and makes it Parcelable by writing the
 * price, the barcode and the type's enum name in that order, which the nested creator must read
 * back in the same order.
 */
package app.checkout.model

import android.os.Parcel
import android.os.Parcelable
import app.basket2.Price

data class MiscItem(val price: Price, val barcode: String, val type: ChargeType) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        price.writeToParcel(out, flags)
        out.writeString(barcode)
        out.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiscItem> = MiscItemCreator()
    }

    class MiscItemCreator : Parcelable.Creator<MiscItem> {
        /**
         * A null barcode or type name throws through !!, and a name matching no ChargeType throws
         * IllegalArgumentException from valueOf.
         */
        override fun createFromParcel(parcel: Parcel): MiscItem {
            return MiscItem(
                Price.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                ChargeType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MiscItem?> {
            return arrayOfNulls(size)
        }
    }
}
