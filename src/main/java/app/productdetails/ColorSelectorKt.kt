/*
 * Draws the product's color choices as a centered horizontal row of swatches, with an optional
 * title above and the selected color's name below. One of two ColorSelectorData presets is picked
 * from the selected swatch's media type and passed to both the swatch row and the loading
 * placeholders. The swatch list drives three states through a cross-fade: null shows placeholders,
 * an empty list shows an error text, and a non-empty list shows the scrollable row. The row
 * scrolls to the selected swatch whenever the list changes, and taps go back to the caller through
 * onSwatchClick.
 */
package app.productdetails

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.repository.ProductMediaType
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.google.accompanist.placeholder.material.placeholder
import app.ui.placeholder.placeholderHighlight
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.ProductColorSwatch

@Composable
internal fun ColorSelector(
    swatches: List<ProductColorSwatch>?,
    selectedSwatch: ProductColorSwatch? = null,
    showTitle: Boolean = true,
    showColorName: Boolean = true,
    showError: Boolean = true,
    selectable: Boolean = true,
    onSwatchClick: (ProductColorSwatch) -> Unit = {},
) {
    // A null selection or a null type makes the let chain yield null, which is not equal to true,
    // so the circular preset is used.
    val style =
        if (selectedSwatch?.type?.let { it == ProductMediaType.DESCRIPTIVE_STILL_LIFE } == true) {
            // Tall 48 by 72 dp rectangles with no spacing, used only when the selected swatch is a
            // descriptive still life.
            ColorSelectorData(
                colorIndicatorHeight = 72.dp,
                colorIndicatorWidth = 48.dp,
                padding = 4.dp,
                spacing = 0.dp,
                dividerHeight = 2.dp,
                dividerWidth = 48.dp,
                shape = RectangleShape,
            )
        } else {
            // Default preset of 24 dp circles with 6 dp spacing and a 20 dp wide divider.
            ColorSelectorData(
                colorIndicatorHeight = 24.dp,
                colorIndicatorWidth = 24.dp,
                padding = 8.dp,
                spacing = 6.dp,
                dividerHeight = 2.dp,
                dividerWidth = 20.dp,
                shape = CircleShape,
            )
        }

    Column(modifier = Modifier.fillMaxWidth()) {
        if (showTitle) {
            val typography = LocalTypography.current
            Text(
                text = stringResource(id = R.string.sl_productDetails_selectColor_label)
                    .applyTextCase(typography.labelExtraSmall),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                color = LocalSlColors.current.textTertiary,
                style = typography.labelExtraSmall,
            )
        }

        // The target state is the list itself, so moving between loading, empty and loaded, or
        // receiving a new list, fades the old content out and the new content in.
        AnimatedContent(
            targetState = swatches,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { colors ->
            if (colors == null) {
                Dividers(style = style)
            } else if (colors.isEmpty()) {
                // With showError false, an empty list leaves the animated area blank.
                if (showError) ErrorMessage()
            } else {
                ColorSelectorList(
                    swatches = colors,
                    selectedSwatch = selectedSwatch,
                    style = style,
                    selectable = selectable,
                    onSwatchClick = onSwatchClick,
                )
            }
        }

        // The name stays hidden while loading or when there are no swatches, even if a named
        // selected swatch is passed in.
        if (showColorName && !selectedSwatch?.colorName.isNullOrEmpty() && !swatches.isNullOrEmpty()) {
            val typography = LocalTypography.current

            Text(
                text = selectedSwatch.colorName.orEmpty(),
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 8.dp)
                    .align(Alignment.CenterHorizontally),
                color = LocalSlColors.current.textPrimary,
                style = typography.pExtraSmall,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
internal fun ColorSelectorList(
    swatches: List<ProductColorSwatch>,
    selectedSwatch: ProductColorSwatch?,
    style: ColorSelectorData,
    selectable: Boolean,
    onSwatchClick: (ProductColorSwatch) -> Unit,
) {
    val lazyListState = rememberLazyListState()

    // The effect restarts only when the swatch list changes, so a new selectedSwatch on its own
    // does not trigger a scroll.
    LaunchedEffect(key1 = swatches) {
        // Swatches are matched by articleNo, so a selection equal to the third swatch gives index
        // 2, and no match gives -1, which scrolls the row back to the start.
        val scrollIndex = swatches.indexOfFirst { it.articleNo == selectedSwatch?.articleNo }
        lazyListState.animateScrollToItem(if (scrollIndex != -1) scrollIndex else 0)
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        state = lazyListState,
        horizontalArrangement = Arrangement.Center,
    ) {
            // SwatchRowContent returns a function that is called here with this LazyRow's scope,
            // so whatever it adds goes into this row.
            SwatchRowContent(
                swatches = swatches,
                selectedSwatch = selectedSwatch,
                style = style,
                selectable = selectable,
                onSwatchClick = onSwatchClick,
            )(this)
    }
}

// Placeholder indicators shown while the swatches are still loading.
@Composable
internal fun Dividers(
    style: ColorSelectorData,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        // Five fixed boxes stand in for the swatches because the list is still null at this point.
        repeat(5) {
            // Each box takes the indicator's size and shape, and its bottom padding adds spacing
            // plus dividerHeight, for example 6 + 2 = 8 dp in the circle preset, on top of the 8
            // dp padding on every side. The clip comes before the placeholder, so the shimmer is
            // cut to that shape.
            Box(
                modifier = Modifier
                    .padding(style.padding)
                    .padding(bottom = style.spacing + style.dividerHeight)
                    .size(width = style.colorIndicatorWidth, height = style.colorIndicatorHeight)
                    .clip(style.shape)
                    .placeholder(visible = true, highlight = placeholderHighlight()),
            )
        }
    }
}

/**
 * Centered text in the secondary color, shown when a loaded swatch list is empty and showError is
 * set.
 */
@Composable
internal fun ErrorMessage() {
    val typography = LocalTypography.current

    Text(
        text = stringResource(id = R.string.sl_productDetails_selectColor_error_label),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 8.dp),
        style = typography.pExtraSmall,
        color = LocalSlColors.current.textSecondary,
        textAlign = TextAlign.Center,
    )
}
