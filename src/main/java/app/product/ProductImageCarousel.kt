/*
 * Stacks three layers in a 2:3 box: a horizontal pager of cropped images, a column of caller-given
 * action buttons and a column of labels. Later children draw on top, so actions and labels sit
 * over the images.
 */
package app.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** The product's images, swiped sideways, with the action buttons over the top end and the labels over the bottom start. */
@Composable
fun ProductImageCarousel(
    imageUrls: List<String>,
    primaryBadge: LabelData? = null,
    secondaryBadges: List<LabelData> = emptyList(),
    modifier: Modifier = Modifier,
    actions: @Composable ColumnScope.() -> Unit,
) {
    Box(modifier = modifier.fillMaxWidth().aspectRatio(2f / 3f)) {
        // The page count is read from imageUrls.size through the lambda, so an empty list gives a
        // pager with no pages.
        HorizontalPager(state = rememberPagerState { imageUrls.size }) { page ->
            AsyncImage(
                model = imageUrls[page],
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Column(modifier = Modifier.align(Alignment.TopEnd), content = actions)
        // Labels stack 4dp apart, inset 20dp from the bottom-start corner.
        Column(Modifier.align(Alignment.BottomStart).padding(20.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            secondaryBadges.forEach { showTagLarge(data = it) }
            // The primary badge comes last, so it sits lowest, beneath the secondary badges.
            primaryBadge?.let { showTagLarge(data = it) }
        }
    }
}
