/*
 * Draws the basket top bar's delete icon. The tint is the primary text colour when deleteEnabled
 * is true and the disabled colour otherwise, and no click is handled here.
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
internal fun DeleteButtonContent(state: BasketTopBarState) {
    Icon(
        painterResource(R.drawable.sl_ic_delete),
        stringResource(R.string.sl_general_delete_action),
        tint = if (state.deleteEnabled) SlLocals.colors.textPrimary else SlLocals.colors.textDisabled,
    )
}
