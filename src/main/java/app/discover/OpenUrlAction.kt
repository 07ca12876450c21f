/*
 * Callback that holds a context and URL and opens the URL through openUrl.
 */
package app.discover

import android.content.Context
import app.ui.extensions.openUrl

class OpenUrlAction(
    val context: Context,
    val url: String,
) : Function0<Unit> {
    override fun invoke() {
        context.openUrl(url)
    }
}
