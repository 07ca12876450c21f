/*
 * Supplies prebuilt composable lambdas for pickup previews: an empty row slot, plus two
 * IconTextLine calls sharing the same text, the small pickup icon and the primary text color.
 */
package app.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.hm.monki.monkispace.R
import app.theme.SlLocals.LocalSlColors

internal object PickupPreviews {

    /**
     * Draws nothing and only fills a RowScope slot.
     */
    val emptyRowSlotLambda: @Composable RowScope.() -> Unit = {}

    val pickupSlotLambda: @Composable () -> Unit = @Composable {
        IconTextLine(
            "Pickup at Example Street 1, Sample City",
            painterResource(R.drawable.sl_ic_pick_up_small),
            LocalSlColors.current.textPrimary,
            false
        )
    }

    /**
     * Differs from pickupSlotLambda only in passing true as the last argument.
     */
    val previewPickupDetails: @Composable () -> Unit = @Composable {
        IconTextLine(
            "Pickup at Example Street 1, Sample City",
            painterResource(R.drawable.sl_ic_pick_up_small),
            LocalSlColors.current.textPrimary,
            true
        )
    }
}
