/*
 * Draws a full-width scan prompt: an optional cropped background image behind a centered column of
 * white heading and body text. The checkoutOnly flag chooses which pair of string resources is
 * shown, and whether the down arrow and scanner button appear. Crossfade animates between the two
 * layouts when the flag changes, and the click callback is handed through to the scanner button.
 */
package app.dialog

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.explore.instant.ScannerButton

/**
 * A caller that passes its own modifier replaces the default 528 dp height, so it must size the
 * section itself.
 */
@Composable
fun ExploreScanSection(
        @DrawableRes iconRes: Int?,
        checkoutOnly: Boolean,
        onScannerClicked: () -> Unit,
        modifier: Modifier = Modifier.height(528.dp),
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // With a null iconRes no background is drawn, and only the text column sits in the Box.
        if (iconRes != null) {
            Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.TopStart,
                    contentScale = ContentScale.Crop,
            )
        }
        // The content lambda reads state rather than checkoutOnly, so the outgoing layout keeps
        // its old text while it fades. Its column fills 70% of the height, about 370 dp of the
        // default 528 dp, with content centered in that space.
        Crossfade(
                targetState = checkoutOnly,
                label = "checkoutOnly",
                modifier = Modifier.fillMaxWidth(1f),
        ) { state ->
            Column(
                    modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(.7f).padding(horizontal = dimensionResource(R.dimen.sl_margin_medium)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both resources come from the same state, so the heading and body always belong
                // together.
                val labelResource = if (state) R.string.sl_explore_checkoutOnly_label else R.string.sl_instantExplore_scan_label
                val textResource = if (state) R.string.sl_explore_checkoutOnly_text else R.string.sl_instantExplore_scan_text
                // The heading is cased with applyTextCase using the same h1 style it is drawn
                // with.
                Text(
                        text = stringResource(labelResource).applyTextCase(SlLocals.typography.h1),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = SlLocals.typography.h1,
                        modifier = Modifier.padding(bottom = 12.dp)
                )
                Text(
                        text = stringResource(textResource),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = SlLocals.typography.p,
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.sl_margin))
                )
                // The arrow and scanner button appear only when checkoutOnly is false, so
                // onScannerClicked cannot fire from here in checkout-only mode.
                if (!state) {
                    ScanArrowDown(onScannerClicked)
                }
            }
        }
    }
}

/**
 * The ColumnScope receiver means this can only be called inside a Column, where the arrow stacks
 * 40 dp below the text and the button sits under it.
 */
@Composable
private fun ColumnScope.ScanArrowDown(onScannerClicked: () -> Unit) {
    Image(
            painter = painterResource(id = R.drawable.sl_ic_arrow_down_large),
            contentDescription = null,
            modifier = Modifier.padding(top = 40.dp),
    )
    ScannerButton(onScannerClicked = onScannerClicked)
}
