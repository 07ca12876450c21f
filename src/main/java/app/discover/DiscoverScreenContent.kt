package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dralavia.sdk.ui.discover.DiscoverAction
import com.dralavia.sdk.ui.discover.DiscoverScreen
import com.dralavia.sdk.ui.discover.DiscoverViewState2

/**
 * Calls the SDK's DiscoverScreen with the given composer, passing the stored
 * changed flags with the lowest bit set.
 */
internal class DiscoverScreenContent(
    private val changed: Int,
    private val state: DiscoverViewState2,
    private val onEvent: (DiscoverAction) -> Unit
) : (Composer, Int) -> Unit {

    /**
     * The passed Int is unused; flags come only from construction.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // The lowest bit is forced on and other bits are kept, e.g. 6 becomes 7.
        DiscoverScreen(updateChangedFlags(changed or 1), composer, state, onEvent)
    }
}
