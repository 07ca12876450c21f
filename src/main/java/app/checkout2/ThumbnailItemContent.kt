/*
 * Draws one basket thumbnail in a fixed 44 by 60dp box. The item image is cropped to fill the box,
 * with a placeholder drawable while it loads. Final-sale items also get a thin discount-colored
 * bar along the bottom edge.
 */
package app.checkout2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkout.state.BasketItemThumbnail
import app.theme.SlLocals.LocalSlColors
import coil.compose.AsyncImage
import com.hm.monki.monkispace.R

@Composable
internal fun ThumbnailItemContent(items: List<BasketItemThumbnail>, index: Int) {
    // The index must be within the list, since get throws otherwise.
    val thumbnail = items.get(index)

    Box(modifier = Modifier.width(44.dp).height(60.dp), contentAlignment = Alignment.BottomCenter) {
        AsyncImage(
            model = thumbnail.imageUrl,
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.ic_placeholder_image),
            modifier = Modifier.width(44.dp).height(60.dp),
            contentScale = ContentScale.Crop
        )
        // The box aligns its content to BottomCenter, so the 2dp full-width divider sits on the
        // image's bottom edge as an underline.
        if (thumbnail.isFinalSale) {
            val colors = LocalSlColors.current
            Divider(
                modifier = Modifier
                    .height(2.dp)
                    .fillMaxWidth(),
                color = colors.textDiscount
            )
        }
    }
}
