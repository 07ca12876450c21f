package app.ui.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.SlLocals.LocalSlColors
import com.hm.monki.monkispace.R
import ui.button.IconButton

/**
 * A button for toggling a product's wishlist status.
 *
 * It displays a wishlist icon that is filled or unfilled depending on the
 * [isWishlisted] state.
 *
 * @param modifier Modifier to be applied to the button.
 * @param isWishlisted Whether the product is currently in the user's wishlist.
 * @param isEnabled Whether the button is interactive.
 * @param onClick Lambda to invoke when the button is clicked.
 * @param tint Color of the icon.
 */
@Composable
fun WishlistButton(
    modifier: Modifier = Modifier,
    isWishlisted: Boolean,
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
    tint: Color = LocalSlColors.current.brandTertiary,
) {
    // The description names the action a tap would perform, so it switches with isWishlisted.
    val contentDescription = if (isWishlisted) {
        stringResource(R.string.sl_general_removeFromFavorites_action)
    } else {
        stringResource(R.string.sl_general_addToFavorites_action)
    }

    // The filled icon marks a product that is already wishlisted. The outline icon marks one that
    // is not.
    val icon = if (isWishlisted) {
        painterResource(R.drawable.sl_ic_wishlist_small_filled)
    } else {
        painterResource(R.drawable.sl_ic_wishlist_small)
    }

    // When isEnabled is false, the button is still shown but is not interactive.
    IconButton(
        modifier = modifier,
        icon = icon,
        contentDescription = contentDescription,
        onClick = { onClick() },
        enabled = isEnabled,
        iconColor = tint,
    )
}
