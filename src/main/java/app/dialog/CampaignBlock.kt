/*
 * Renders a campaign section as a vertical column: an optional title, then an image area with a
 * button group overlaid at its bottom, then an optional centered header. CampaignBlock turns its
 * strings and buttons into three slot lambdas and passes them to CampaignBlockContent, which owns
 * the layout and the image choice. With more than one shifting image, CampaignBlockContent rotates
 * through them on a timer keyed to the shown index. Otherwise it shows the single shifting image,
 * or the static image when the list is empty.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.checkout.model.SectionButton
import app.checkout.model.Shifting
import app.checkout.model.Static
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import coil.compose.AsyncImage
import com.hm.monki.monkispace.R
import kotlinx.coroutines.delay

@Composable
fun CampaignBlock(
    header: String?,
    title: String?,
    staticImage: Static?,
    shiftingBackgroundImages: List<Shifting>,
    modifier: Modifier = Modifier,
    onClick: (url: String) -> Unit = {},
    buttons: List<SectionButton>
) {
    // A null or empty title emits nothing, so the image area becomes the first child of the
    // column.
    val titleContent: @Composable ColumnScope.() -> Unit = {
        if (!title.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title.applyTextCase(LocalTypography.current.labelLarge),
                    style = LocalTypography.current.labelLarge,
                    color = LocalSlColors.current.textPrimary,
                    textAlign = TextAlign.Start
                )
            }
        }
    }

    // Aligned to BottomCenter of the image Box, so the buttons sit over the lower part of the
    // image rather than below it; onClick is forwarded to ButtonGroup unchanged.
    val buttonsContent: @Composable (BoxScope.() -> Unit) = {
        ButtonGroup(
            buttons = buttons,
            maxLines = 2,
            onButtonClicked = onClick,
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 24.dp)
                .align(Alignment.BottomCenter)
        )
    }

    // Placed after the image by CampaignBlockContent, and uses the h2 style with centered text,
    // unlike the start-aligned labelLarge title.
    val headerContent: @Composable ColumnScope.() -> Unit = {
        if (!header.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = header.applyTextCase(LocalTypography.current.h2),
                    style = LocalTypography.current.h2,
                    color = LocalSlColors.current.textPrimary,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    CampaignBlockContent(
        staticImage = staticImage,
        shiftingBackgroundImages = shiftingBackgroundImages,
        modifier = modifier,
        titleContent = titleContent,
        buttonsContent = buttonsContent,
        headerContent = headerContent
    )
}

@Composable
fun CampaignBlockContent(
    staticImage: Static?,
    shiftingBackgroundImages: List<Shifting>,
    modifier: Modifier = Modifier,
    titleContent: @Composable ColumnScope.() -> Unit = {},
    buttonsContent: @Composable BoxScope.() -> Unit = {},
    headerContent: @Composable ColumnScope.() -> Unit = {},
) {
    // rememberSaveable keeps the rotation position across recomposition and saved-state
    // restoration.
    var shiftingImageIndex by rememberSaveable { mutableIntStateOf(0) }
    // Falls back to 0 when the stored index is out of range. For example, a saved index of 3 with
    // a list that now has 2 items shows item 0. For an empty list the value is 0 but is never used
    // to index.
    val currentImageIndex = if (shiftingImageIndex in shiftingBackgroundImages.indices) shiftingImageIndex else 0

    // Cycles through the shifting images, waiting each image's own delay before advancing.
    if (shiftingBackgroundImages.size > 1) {
        // Keying on currentImageIndex cancels and restarts the effect each time the index changes.
        // This lets every image wait its own delay, and the chain continues after each step. With
        // one or zero images no effect runs, so nothing rotates.
        LaunchedEffect(key1 = currentImageIndex) {
            delay(shiftingBackgroundImages[currentImageIndex].delay)
            // Wraps around at the end. With 3 images the order is 0, 1, 2, 0.
            shiftingImageIndex = if (currentImageIndex == shiftingBackgroundImages.lastIndex) {
                0
            } else {
                currentImageIndex + 1
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = LocalSlColors.current.surfacePrimary)
    ) {
        titleContent()

        Box(modifier = Modifier.fillMaxWidth()) {
            // A non-empty shifting list takes precedence, and the static image is consulted only
            // when that list is empty.
            if (shiftingBackgroundImages.isNotEmpty()) {
                AsyncImage(
                    model = shiftingBackgroundImages[currentImageIndex].imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = painterResource(R.drawable.product_image_preview_long_teddy_coat),
                    contentScale = ContentScale.FillWidth
                )
            } else {
                AsyncImage(
                    model = staticImage?.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = painterResource(R.drawable.product_image_preview_long_teddy_coat),
                    contentScale = ContentScale.FillWidth
                )
            }

            // Called after the image inside the same Box, so the buttons draw on top of it.
            buttonsContent()
        }

        headerContent()
    }
}
