/*
 * Compact tappable row with a location icon and a localized select-store label. A tap hands the
 * given promoted store back to the caller.
 */
package ui.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.config.PromotedStore
import app.theme.SlLocals
import com.hm.monki.monkispace.R

/**
 * textColor defaults to the theme's brandHighlight and tints both the icon and the label.
 */
@Composable
public fun SelectStoreButton(
    onClick: (PromotedStore) -> Unit,
    promotedStore: PromotedStore,
    textColor: Color = SlLocals.LocalSlColors.current.brandHighlight,
) {
    // indication is null, so a tap shows no ripple or press highlight. The click reports
    // promotedStore through onClick rather than taking an argument from the row.
    Row(
        modifier = Modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            onClick = { onClick(promotedStore) },
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // label beside it.
        Icon(
            painter = painterResource(R.drawable.sl_ic_location_small),
            contentDescription = null,
            tint = textColor,
        )

        Text(
            text = stringResource(R.string.sl_serviceSelector_selectStore_action),
            color = textColor,
            style = SlLocals.LocalTypography.current.pSmall,
        )
    }
}
