/*
 * Wraps a title and changed-flags value as a restartable Compose lambda that redraws
 * DiscoverWebsiteFooter with them.
 */
package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dralavia.sdk.ui.discover.DiscoverWebsiteFooter

class DiscoverTitleComposable(
    val title: String,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    // Restarts the composable with the captured arguments on recomposition
    override fun invoke(composer: Composer, force: Int) {
        // ORs 1 into the captured flags and passes the result through updateChangedFlags before
        // the footer call.
        DiscoverWebsiteFooter(updateChangedFlags(changed or 1), composer, title)
    }
}
