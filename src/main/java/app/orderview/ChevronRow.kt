/*
 * Draws a full-width tappable row with a highlighted text label at the start and a chevron icon at
 * the end, taking colours and type styles from the SlLocals composition locals.
 */
package app.orderview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import com.hm.monki.monkispace.R

@Composable
fun ChevronRow(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // Background and clickable come before both padding calls, so the colour and the tap target
    // also cover the 8dp inset; moving the padding earlier would shrink both to the inner content.
    Row(
        modifier =
            modifier
                .background(SlLocals.LocalSlColors.current.surfaceSecondary)
                .clickable { onClick() }
                .padding(horizontal = 8.dp)
                .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = SlLocals.LocalSlColors.current.brandHighlight,
            style = SlLocals.LocalTypography.current.pSmall,
        )
        // The weight-1 spacer takes all leftover width, so the chevron stays at the row's end
        // however short the text is.
        Spacer(Modifier.weight(1f))
        // With a null contentDescription, accessibility services announce only the text label.
        Icon(
            painter = painterResource(R.drawable.sl_ic_chevron),
            contentDescription = null,
            tint = SlLocals.LocalSlColors.current.textPrimary,
        )
    }
}
