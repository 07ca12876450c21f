package com.hm.dralavia.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Argument of the web page screens: the address to open. */
@Parcelize
data class WebPageFragmentNavArgs(val url: String) : Parcelable
