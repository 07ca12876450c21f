/*
 * Builds a profile details screen as one full-size column, padded for screen insets and vertically
 * scrollable: a top bar with a title and back button, a padded body text, then a colored surface.
 * The caller's back handler reaches the back button through a BackClickCallback wrapper.
 */
package profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.quantity.TopBar
import app.cart.quantity.BackButton
import app.previews.ColoredSurface
import app.theme.SlLocals.LocalTypography
import app.modifiers.screenInsetsPadding
import app.modifiers.topBarModifier
import com.hm.monki.monkispace.R

@Composable
fun ProfileDetailsScreen(onBackClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenInsetsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        TopBar(
            modifier = Modifier.topBarModifier(),
            title = {
                Text(text = stringResource(R.string.sl_profileReturnDetails_title_text))
            },
            navigationIcon = {
                val onClick = remember(onBackClick) { BackClickCallback(onBackClick) }
                BackButton(onBackClick = onClick)
            }
        )
        // Uses 20dp side padding, 12dp above and 24dp below, styled with the theme's small
        // paragraph typography.
        Text(
            text = stringResource(R.string.sl_profileReturnDetails_body_text),
            modifier = Modifier.padding(
                start = 20.dp,
                top = 12.dp,
                end = 20.dp,
                bottom = 24.dp
            ),
            style = LocalTypography.current.pSmall,
        )
        ColoredSurface()
    }
}
