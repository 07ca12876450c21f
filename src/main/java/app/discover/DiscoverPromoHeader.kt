/*
 * Picks the title and subtitle of the discover promo header from the view state and a resell flag.
 * It then renders TitledImageHeader with the given painter as the image and the promoted-store
 * button as its slot content.
 */
package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.discover.DiscoverAction
import com.dralavia.sdk.ui.discover.DiscoverViewState2

class DiscoverPromoHeader(
    val state: DiscoverViewState2,
    val resell: Boolean,
    val onAction: (DiscoverAction) -> Unit,
    val changedFlags: Int = 0,
) : @Composable (Painter) -> Unit {
    @Composable override fun invoke(p1: Painter) {
        val store = state.store
        val collection = store?.shipFromStoreAvailable == true
        val promotedStore = state.promotedStore
        // The resell title applies only when the state shows resell tabs and this header was built
        // with resell set.
        val resell = state.showResellTabs && this.resell
        // Cases are checked in order, so resell beats collection, collection beats a promoted
        // store, and the general label is the fallback.
        val text = when {
            resell -> stringResource(R.string.sl_discoverResell_header_label)
            collection -> stringResource(R.string.sl_discoverCollection_header_label, state.store?.name ?: "")
            promotedStore != null -> stringResource(R.string.sl_discoverStorePromotion_header_label)
            else -> stringResource(R.string.sl_discoverGeneralPromotion_header_label)
        }
        // Unlike the title, the subtitle has no general text: when neither collection nor a
        // promoted store applies, it is null.
        val text2 = when {
            collection && this.resell -> stringResource(R.string.sl_discoverResell_header_text)
            collection -> stringResource(R.string.sl_discoverCollection_header_text)

            promotedStore != null -> stringResource(
                R.string.sl_discoverStorePromotion_header_text,
                promotedStore.storeName,
            )

            else -> null
        }
        // Passes the same state and onAction, so the hero button appears only when the state has a
        // promoted store.
        val slot = DiscoverContentHeroLambda(changedFlags = changedFlags, state, onAction)
        TitledImageHeader(text, text2, p1) { slot(this) }
    }

}
