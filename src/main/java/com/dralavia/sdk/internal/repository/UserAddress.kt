package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * An address of the user.
 *
 * @param name The name on the address.
 * @param addressLine1 Address line 1 of the address.
 * @param addressLine2 Address line 2 of the address.
 * @param postalCode Postal code of the address.
 * @param city The address city.
 * @param country The address country.
 * @param countryCode The address country code.
 * @param stateCode The address state code, or null.
 */

@Keep
@JsonClass(generateAdapter = true)
data class UserAddress(

    val name: String,

    val addressLine1: String,

    val addressLine2: String?,

    val postalCode: String,

    val city: String,

    val country: String,

    val countryCode: String,

    val stateCode: String?,

) : Parcelable {

    internal class UserAddressCreator : Parcelable.Creator<UserAddress> {

        /**
         * Reads fields in the order writeToParcel writes them. Only addressLine2 and stateCode may
         * be null. Any other null in the parcel throws at its !!.
         */
        override fun createFromParcel(source: Parcel): UserAddress = UserAddress(
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()
        )

        override fun newArray(size: Int): Array<UserAddress?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Every field is written as a string in declaration order. Adding or reordering a field needs
     * the same change in UserAddressCreator, or later reads land on the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(addressLine1)
        out.writeString(addressLine2)
        out.writeString(postalCode)
        out.writeString(city)
        out.writeString(country)
        out.writeString(countryCode)
        out.writeString(stateCode)
    }

    internal companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = UserAddressCreator()
    }
}
