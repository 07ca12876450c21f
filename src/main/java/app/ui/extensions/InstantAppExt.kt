package app.ui.extensions

import android.content.Context
import com.google.android.gms.common.wrappers.InstantApps

/** True in the instant app, which is opened for one store (its QR code) and so starts with that store selected. */
fun Context.isStoreSelected(): Boolean = InstantApps.isInstantApp(this)
