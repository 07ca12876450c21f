/*
 * Builds preview content from the inside out. A placeholder image icon goes inside an IconButton,
 * and that button becomes the actions slot of ProductImageCarousel. The carousel is then wrapped
 * in a Surface.
 */
package app.product

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.SlLocals

internal object PreviewSlots {

    val emptySlotLambda: @Composable ColumnScope.() -> Unit = {}
    val imagePlaceholderIconLambda: @Composable () -> Unit = @Composable { Icon(imageVector = Icons.Filled.Image, contentDescription = null) }

    /**
     * The button's click handler is empty, so tapping it in the preview does nothing.
     */
    val campaignBadgesLambda: @Composable ColumnScope.() -> Unit = @Composable {
        IconButton(onClick = {}, content = imagePlaceholderIconLambda)
    }

    /**
     * Despite the name, this renders the image carousel with two sample URLs, one discount badge
     * and two secondary badges. Each badge is a LabelData of two theme colors and a label, with
     * the colors read during composition.
     */
    val placeholderTextLambda: @Composable () -> Unit = @Composable {
        ProductImageCarousel(
            imageUrls = listOf("https://images.store.example/...", "https://images.store.example/...2"),
            primaryBadge = LabelData(SlLocals.LocalSlColors.current.textNegative, SlLocals.LocalSlColors.current.brandHighlight, "-33%"),
            secondaryBadges = listOf(
                LabelData(SlLocals.LocalSlColors.current.brandHighlight, SlLocals.LocalSlColors.current.textDisabled, "FOO"),
                LabelData(SlLocals.LocalSlColors.current.textTertiary, SlLocals.LocalSlColors.current.surfaceSecondary, "BAR")
            ),
            actions = campaignBadgesLambda
        )
    }

    /**
     * The outermost preview entry, which puts the carousel on a Material Surface.
     */
    val previewProductDetails: @Composable () -> Unit = @Composable {
        Surface(content = placeholderTextLambda)
    }
}
