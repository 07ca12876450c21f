/*
 * Draws the delete icon in the primary text colour when deleting is enabled and in the disabled
 * colour otherwise, for use as the content of a delete button.
 */
package app.basket3

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.basket.ui2.BasketTopBarState
import app.theme.SlLocals
import com.hm.monki.monkispace.R

@Composable
fun DeleteActionIcon(state: BasketTopBarState) {
    // Colours resolve from LocalSlColors during composition.
    Icon(
        painter = painterResource(R.drawable.sl_ic_delete),
        contentDescription = stringResource(R.string.sl_general_delete_action),
        tint =
            if (state.deleteEnabled) {
                SlLocals.LocalSlColors.current.textPrimary
            } else {
                SlLocals.LocalSlColors.current.textDisabled
            },
    )
}
