package brarilix.ui

import app.theme.SlLocals
import app.common.applyTextCase
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Visual representation of the coffee card with the number of available coffee cards
 *
 * @param coffeeCardsAvailable Number of coffee cards available
 * @param hasSelectedBrariLix showing or hiding the coffee card as selected
 * @param iconSize The size of the coffee cup Icon passed in DP
 * @param modifier Modifiers for Coffee card
 */
@Composable
public fun BrariLix(
    coffeeCardsAvailable: Int,
    hasSelectedBrariLix: Boolean,
    iconSize: Float,
    modifier: Modifier = Modifier,
) {
    // Enforce standard size of the coffee card when significantly increasing/decreasing the icon size
    val size = iconSize.dp.coerceIn(48.dp, 59.dp)
    // The card side is iconSize clamped to 48–59 dp, so 40F gives 48 dp, 70F gives 59 dp and 49F
    // stays 49 dp. Zero-percent corners make it square.
    Card(
        modifier = modifier.size(size),
        shape = RoundedCornerShape(0),
        border = BorderStroke(1.dp, Color.Black),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Crossfade animates between the two icons when hasSelectedBrariLix changes. The
            // shared lambda gets the animated state as its argument.
            Crossfade(
                targetState = hasSelectedBrariLix,
                content = BrariLixComposables.iconComposable,
            )

            // Set label for card value text
            Text(
                text = coffeeCardsAvailable.toString().applyTextCase(SlLocals.typography.labelSmall),
                style = SlLocals.typography.labelSmall,
                color = SlLocals.colors.textPrimary,
            )
        }
    }
}

/**
 * Both previews use 49F, which falls inside the clamp range, so they show the card at its
 * unclamped size.
 */
@Preview
@Composable
public fun BrariLixSelectedPreview() {
    BrariLix(1, true, 49F)
}

@Preview
@Composable
public fun BrariLixUnselectedPreview() {
    BrariLix(2, false, 49F)
}
