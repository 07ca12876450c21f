/*
 * Turns link URIs into MainActivity routing values by reading fields from LaunchParamsParser's
 * result, and restarts the app on reset.
 */
package app.navigation2

import android.content.Intent
import android.net.Uri
import app.config.Navigator
import com.hm.dralavia.MainActivity
import deeplink.LaunchParamsParser

internal class MainActivityNavigator(
    private val activity: MainActivity
) : Navigator.LinkRouter() {

    /**
     * Returns the parsed storeId, or null when parsing yields null; each resolve method parses the
     * URI on its own.
     */
    override fun resolveLink(uri: Uri): String? {
        return LaunchParamsParser.parse(uri)?.storeId
    }

    override fun resolveFallbackLink(uri: Uri): String? {
        return LaunchParamsParser.parse(uri)?.transferSessionId
    }

    /**
     * NEW_TASK is needed because the start goes through the application context; with CLEAR_TASK,
     * MainActivity becomes the root of a fresh task.
     */
    override fun reset() {
        Intent(activity.applicationContext, MainActivity::class.java)
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
            .also { activity.applicationContext.startActivity(it) }
    }
}
