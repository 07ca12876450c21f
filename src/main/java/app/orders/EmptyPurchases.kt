/*
 * Shows a centred empty state for the purchases list: an icon, a heading and a line of body text
 * stacked in a column on the brand secondary background. Every part has a default taken from
 * resources, so callers can replace any of them. The default modifier fills all the space it is
 * given.
 */
package app.orders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

/**
 * Defaults are evaluated during composition, which painterResource and stringResource need. A
 * caller who passes its own modifier loses fillMaxSize unless it adds that itself.
 */
@Composable
fun EmptyPurchases(
    icon: Painter = painterResource(R.drawable.sl_empty_purchases_icon),
    title: String = stringResource(R.string.sl_profilePurchases_emptyTitle_label),
    subtitle: String = stringResource(R.string.sl_profilePurchases_emptyBody_text),
    modifier: Modifier = Modifier.fillMaxSize()
) {
    // Background is applied before padding, so the colour also covers the 40 dp by 20 dp margin.
    val background = LocalSlColors.current.brandSecondary
    Column(
        modifier = modifier.background(background).padding(horizontal = 40.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier.padding(bottom = 24.dp)
        )
        // The title goes through applyTextCase with the same h1 style it is drawn in.
        Text(
            title.applyTextCase(LocalTypography.current.h1),
            style = LocalTypography.current.h1,
            textAlign = TextAlign.Center
        )
        Text(
            subtitle,
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.p
        )
    }
}
