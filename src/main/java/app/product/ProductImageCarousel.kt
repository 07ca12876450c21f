package app.product

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** The product's images, swiped sideways, with the action buttons over the top end. */
@Composable
fun ProductImageCarousel(
    productImagesUrls: List<String>,
    topActionBar: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxWidth().aspectRatio(2f / 3f)) {
        HorizontalPager(state = rememberPagerState { productImagesUrls.size }) { page ->
            AsyncImage(
                model = productImagesUrls[page],
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Row(modifier = Modifier.align(Alignment.TopEnd), content = topActionBar)
    }
}
