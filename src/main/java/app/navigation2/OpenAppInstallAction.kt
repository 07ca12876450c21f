/*
 * Logs DownloadApp every time, but asks the Play Store to install the full app only when this
 * package runs as an instant app; an installed app only logs. It tries the store's instant-install
 * intent first and opens the store details page if nothing resolves that intent.
 */
package app.navigation2

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import analytics.event.AnalyticsEvent.DownloadApp
import analytics.event.AnalyticsTracker
import com.hm.dralavia.MainActivity

class OpenAppInstallAction(
    private val hostActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.EventLogger.logEvent(DownloadApp)
        // A MAIN intent for this package. It is used only as the postInstallIntent extra, for the
        // store to launch after install.
        val mIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_DEFAULT)
            .setPackage(hostActivity.packageName)
        val packageName = hostActivity.packageName
        // PackageManager.isInstantApp(String) needs API level 26 or higher.
        if (hostActivity.packageManager.isInstantApp(packageName)) {
            val installUri = Uri.Builder().scheme("market").authority("details").appendQueryParameter(
                "id",
                hostActivity.packageName
            )
            if (!TextUtils.isEmpty(null)) {
                installUri.appendQueryParameter("referrer", null)
            }
            val installIntent = Intent("com.google.android.finsky.action.IA_INSTALL")
                .setData(installUri.build()).setPackage("com.android.vending")
            installIntent.putExtra("postInstallIntent", mIntent)
            // Null means no installed activity handles the install intent, for example without the
            // Play Store. Returning here keeps the details page from also opening.
            if (hostActivity.packageManager.resolveActivity(installIntent, 0) != null) {
                hostActivity.startActivityForResult(installIntent, 0)
                return
            }
            // Fall back to the store page when the instant install flow is unavailable
            val storeIntent = Intent(Intent.ACTION_VIEW).setPackage("com.android.vending")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("callerId", hostActivity.packageName).putExtra("overlay", true)
            // The fallback uses the same details URI; the overlay and callerId extras go on the
            // store intent.
            val storeUri = Uri.Builder().scheme("market").authority("details")
                .appendQueryParameter("id", hostActivity.packageName)
            if (!TextUtils.isEmpty(null)) {
                storeUri.appendQueryParameter("referrer", null)
            }
            storeIntent.data = storeUri.build()
            hostActivity.startActivityForResult(storeIntent, 0)
        }
    }
}
