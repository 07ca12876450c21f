/*
 * Holds the coffee card icon lambda that BrariLix hands to Crossfade, drawing the selected or
 * unselected drawable.
 */
package brarilix.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.hm.monki.monkispace.R

internal object BrariLixComposables {
    /**
     * Kept as a single shared value so Crossfade always receives the same content lambda.
     */
    val iconComposable: @Composable (Boolean) -> Unit = { selected ->
        if (selected) {
            // Color.Unspecified skips tinting, keeping the drawable's own colours; the null
            // description marks it decorative.
            Icon(
                painter = painterResource(R.drawable.sl_coffee_card_icon_selected),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.sl_coffee_card_icon),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
    }
}
