/*
 * Shows zero, one or two icon lines depending on the store's two flags; the == true checks treat a
 * null store or an unset flag as off, so a null store shows nothing.
 */
package app.productdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.product.IconTextLine
import app.repository.Store
import app.theme.SlLocals.LocalSlColors
import com.hm.monki.monkispace.R

/** The shop-local messages of the store section: which of pick-up and ship-from-store the store offers. */
internal object AlneToContent {
    @Composable
    fun Content(store: Store?) {
        // Both lines share the primary text colour and show no placeholder.
        val tint = LocalSlColors.current.textPrimary
        if (store?.buyOnlinePickupInStoreEnabled == true) {
            IconTextLine(stringResource(R.string.sl_alneToBanner_unspecified_bopisAvailable_text), painterResource(R.drawable.sl_ic_pick_up_small), tint, false)
        }
        if (store?.buyOnlineShipFromStoreEnabled == true) {
            IconTextLine(stringResource(R.string.sl_alneToBanner_unspecified_bossAvailable_text), painterResource(R.drawable.sl_ic_delivery_medium), tint, false)
        }
    }
}
