/*
 * Carries an optional LoginForm across a Parcel as an int flag: 0 alone for null, or 1 followed by
 * the enum constant's name. writeToParcel and NavArgsCreator must keep this same layout.
 */
package com.hm.dralavia.onboarding

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LoginFragmentNavArgs(
    val initialForm: LoginFragment.LoginForm? = null
) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    if (initialForm == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(initialForm.name)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LoginFragmentNavArgs> = NavArgsCreator()
  }

  override fun describeContents(): Int = 0

  class NavArgsCreator : Parcelable.Creator<LoginFragmentNavArgs> {
    override fun createFromParcel(parcel: Parcel): LoginFragmentNavArgs {
      // The flag is read first, and the name only when it is non-zero. A name that matches no
      // LoginForm constant makes valueOf throw IllegalArgumentException.
      val _initialForm = if (parcel.readInt() == 0) null else LoginFragment.LoginForm.valueOf(parcel.readString()!!)
      return LoginFragmentNavArgs(_initialForm)
    }

    override fun newArray(size: Int): Array<LoginFragmentNavArgs?> = arrayOfNulls(size)
  }
}
