package app.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import app.basket2.Price
import app.common.applyTextCase
import app.product.LabelData
import app.product.ProductOriginalPrice
import app.product.ProductPriceSmall
import app.product.showTagSmall
import app.ui.modifier.imageOverlay
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.hm.monki.monkispace.R
import com.google.accompanist.flowlayout.FlowRow

/**
 * A card displaying a product's image, labels, prices, title and an optional wishlist button.
 *
 * The layout consists of:
 * - A product image at the top with a fixed 2:3 aspect ratio, or a plain placeholder box when
 *   [imageUrl] is empty.
 * - The product labels and prices, overlaid at the bottom start of the image.
 * - An optional wishlist button at the top end of the image.
 * - The product title below the image.
 *
 * @param imageUrl The URL of the product image.
 * @param title The name of the product to display.
 * @param price The price shown on the image; hidden when null.
 * @param altPrice A second price shown together with [price].
 * @param label A label shown next to the price; hidden when null.
 * @param labels Labels shown in a row above the prices.
 * @param isWishlistVisible Whether the wishlist button is shown.
 * @param isWishlisted Whether the product is currently in the wishlist.
 * @param isWishlistEnabled Whether the wishlist button is interactive.
 * @param onClick Lambda to invoke when the wishlist button is clicked.
 * @param onAltClick Lambda to invoke when the card is clicked.
 * @param crossfade Whether the image fades in when loaded.
 * @param modifier Modifier to be applied to the card.
 */
@Composable
fun ProductCard(
    imageUrl: String,
    title: String,
    price: Price? = null,
    altPrice: Price? = null,
    label: LabelData? = null,
    labels: List<LabelData> = emptyList(),
    isWishlistVisible: Boolean = false,
    isWishlisted: Boolean = false,
    isWishlistEnabled: Boolean = false,
    onClick: () -> Unit = {},
    onAltClick: () -> Unit = {},
    crossfade: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The whole card, image area included, calls onAltClick when tapped. onClick is only wired to
    // the wishlist button drawn over the image.
    Column(
        modifier = modifier
            .clickable { onAltClick() }
            .background(SlLocals.LocalSlColors.current.surfacePrimary),
    ) {
        // A fixed 2:3 frame keeps the card the same height whether the image is loaded, still
        // loading or absent. For example, a card 180dp wide gets an image area 270dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
        ) {
            // An empty URL shows a grey box of the same shape and starts no image request.
            if (imageUrl.isEmpty()) {
                Box(
                    modifier = Modifier
                        .background(Color.LightGray, RectangleShape)
                        .fillMaxSize()
                        .aspectRatio(2f / 3f)
                )
            } else {
                // With crossfade the loaded image fades in over 300 ms. Without it the image
                // appears at once.
                val request = if (crossfade) {
                    ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(300)
                        .build()
                } else {
                    ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .build()
                }
                // Layout previews show a bundled image while the remote one cannot load
                val previewPainter = if (LocalInspectionMode.current) {
                    painterResource(R.drawable.product_image_preview_long_teddy_coat)
                } else {
                    null
                }
                // Crop fills the 2:3 frame and trims the edges of images with another ratio. A
                // null content description marks the image as decorative for accessibility
                // services.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2f / 3f),
                    placeholder = previewPainter,
                    contentScale = ContentScale.Crop,
                )
            }

            // This overlay is declared after the image so it is drawn on top of it. The two
            // paddings add up to an 18dp horizontal inset (12 + 6) and a 6dp vertical inset.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 12.dp)
                    .padding(6.dp)
                    .imageOverlay(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Labels wrap onto new lines once they fill 80% of the overlay width.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(0.8f),
                    mainAxisSpacing = 4.dp,
                    crossAxisSpacing = 4.dp,
                ) {
                    labels.forEach { label ->
                        showTagSmall(data = label)
                    }
                }

                FlowRow(
                    mainAxisSpacing = 4.dp,
                    crossAxisSpacing = 4.dp,
                ) {
                    // Prices appear only when price is non-null. An altPrice given without a price
                    // is never shown.
                    price?.let { ProductOriginalPrice.originalPrice(price, altPrice) }

                    // The label is shown whether or not a price is present.
                    label?.let {
                        ProductPriceSmall.priceSmall(it)
                    }
                }
            }

            // Declared last in the Box, so it is drawn above both the image and the overlay.
            if (isWishlistVisible) {
                WishlistButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    isWishlisted = isWishlisted,
                    isEnabled = isWishlistEnabled,
                    onClick = onClick
                )
            }
        }

        // The text case comes from the same productTitleSmall style that is used to draw the
        // title.
        Box(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
            Text(
                text = title.applyTextCase(SlLocals.LocalTypography.current.productTitleSmall),
                modifier = Modifier.align(Alignment.TopStart),
                color = SlLocals.LocalSlColors.current.textPrimary,
                style = SlLocals.LocalTypography.current.productTitleSmall,
            )
        }
    }
}
