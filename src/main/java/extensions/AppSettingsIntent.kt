/*
 * Builds an intent for this app's system details settings screen, addressed by a package: URI.
 */
package extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

fun appSettingsIntent(context: Context): Intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
