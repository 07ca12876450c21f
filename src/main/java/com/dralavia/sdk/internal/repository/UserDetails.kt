/*
 * A user record that Moshi can build from JSON and that Android can pass between components as a
 * Parcel. writeToParcel and CREATOR must handle the fields in the same order, or reading back
 * shifts every later value.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserDetails(
    val id: String,
    val userToken: String,
    val userId: String,
    val name: String?,
    val email: String?,
    val isStudent: Boolean = false,
    val capabilities: List<String>?,
    val termsAcceptedDate: String?,
    val address: UserAddress?,
    val phone: String?,
) : Parcelable{
    /**
     * Computed once at construction: true only when email is non-null and non-empty. It is not
     * written to the parcel; reading recomputes it from email.
     */
    val isVerified: Boolean = !email.isNullOrEmpty()

    /**
     * Returns false when capabilities is null. The match is exact, so case must agree.
     */
    fun isVelnoRoCapable(): Boolean =
        capabilities?.contains("VelnoRo") == true

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id); out.writeString(userToken); out.writeString(userId)
        out.writeString(name); out.writeString(email); out.writeInt(if (isStudent) 1 else 0)
        out.writeStringList(capabilities); out.writeString(termsAcceptedDate)
        // A 0/1 flag goes before the address so the reader knows whether address data follows.
        if (address == null) out.writeInt(0) else { out.writeInt(1); address.writeToParcel(out, flags) }
        out.writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDetails> = object : Parcelable.Creator<UserDetails> {
            // Reads in the same order as writeToParcel. The first three strings use !!, so a null
            // there throws.
            override fun createFromParcel(p: Parcel) = UserDetails(
                p.readString()!!, p.readString()!!, p.readString()!!,
                p.readString(), p.readString(), p.readInt() != 0,
                p.createStringArrayList(), p.readString(),
                if (p.readInt() == 0) null else UserAddress.CREATOR.createFromParcel(p),
                p.readString()
            )
            override fun newArray(size: Int): Array<UserDetails?> = arrayOfNulls(size)
        }
    }

}
