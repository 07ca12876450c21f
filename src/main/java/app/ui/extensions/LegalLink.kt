package app.ui.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.config.ContentType
import app.config.SlLinks
import app.config.getLink
import kotlinx.coroutines.launch

/** Opens the page of [type] for the country of the current store, when [links] has one. */
fun openLegalLink(activity: AppCompatActivity, type: ContentType, links: SlLinks) {
    activity.lifecycleScope.launch {
        links.getLink(type)?.let { activity.openUrl(it) }
    }
}
