/*
 * Renders the add-to-bag bar on the product page: an elevated surface whose box picks a label for
 * the current bag mode and passes it to a content slot. The default slot draws a full-width small
 * primary button through showTextButton, with the same loading state and click handler, so callers
 * only pass their own slot to change how the label is shown.
 */
package app.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.SlLocals.LocalSlColors
import com.hm.monki.monkispace.R
import productdetails.AddToBagMode
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.PrimaryButton

@Composable
fun showTextButton(text: String, type: LoadingState = LoadingState.Enabled, onClick: () -> Unit) {
    // The full-width column stretches the button across the available width, and the button is
    // always the small size.
    Column(modifier = Modifier.fillMaxWidth()) {
        PrimaryButton(onClick = onClick, text = text, state = type, size = ButtonSize.Small)
    }
}

@Composable
fun showAddToBagButton(
    buttonMode: AddToBagMode,
    type: LoadingState = LoadingState.Enabled,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(String) -> Unit = { text ->
        showTextButton(text = text, onClick = { onClick() }, type = type)
    }
) {
    Surface(modifier = modifier, elevation = 8.dp) {
        Box(
            modifier = Modifier
                .background(
                    color = LocalSlColors.current.surfacePrimary,
                    shape = RectangleShape
                )
                .padding(horizontal = 20.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The when is used as an expression, so every AddToBagMode value needs a branch for
            // the code to compile. A custom content slot gets only this label and must handle
            // clicks itself.
            val label = when (buttonMode) {
                AddToBagMode.AddToBag -> stringResource(R.string.sl_productDetails_addToBag_action)
                AddToBagMode.AddedToBag -> stringResource(R.string.sl_productDetails_addedToBag_action)
                AddToBagMode.Sold -> stringResource(R.string.sl_productDetails_resellSold_label)
            }
            content(label)
        }
    }
}
