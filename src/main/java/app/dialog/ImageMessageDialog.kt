/*
 * Draws a full-width card in which an image fills the width and the tag, text and buttons are
 * stacked over the bottom of that image. The image comes from a supplied painter or, failing that,
 * from the URL in the Static value. Whether any image is present decides the text padding and the
 * text styles. Button clicks are forwarded to onButtonClick, which does nothing by default.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkout.model.SectionButton
import app.checkout.model.Static
import app.common.applyTextCase
import app.config.Labels
import app.product.LabelData
import app.product.showTagSmall
import androidx.compose.material.Text
import app.theme.SlLocals
import coil.compose.AsyncImage
import com.hm.monki.monkispace.R

@Composable
fun ImageMessageDialog(
    image: Static?,
    title: String?,
    message: String?,
    tag: String?,
    buttons: List<SectionButton>,
    modifier: Modifier = Modifier,
    onButtonClick: (String) -> Unit = {},
    imagePainter: Painter? = null
) {

    // labels
    val labels = SlLocals.LocalLabels.current
    // An image counts as present when the URL is non-null and non-empty, or when a painter is
    // given. For example, with image null and imagePainter null, hasImage is false, so the text
    // gets 0.dp side padding and the larger h1 and p styles.
    val hasImage = !image?.imageUrl.isNullOrEmpty() || imagePainter != null
    val padding = if (hasImage) 8.dp else 0.dp
    val titleStyle = if (hasImage) SlLocals.typography.h3 else SlLocals.typography.h1
    val messageStyle = if (hasImage) SlLocals.typography.pSmall else SlLocals.typography.p

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(SlLocals.colors.surfacePrimary),
        contentAlignment = Alignment.BottomCenter
    ) {

        // A supplied painter takes precedence, so the URL is ignored whenever imagePainter is set.
        if (imagePainter != null) {
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(1.0f),
                contentScale = ContentScale.FillWidth
            )
        } else {
            // Reached with a null model when image is null; the placeholder drawable is only given
            // when an image value exists.
            AsyncImage(
                model = image?.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(1.0f),
                contentScale = ContentScale.FillWidth,
                placeholder = if (image != null) painterResource(R.drawable.product_image_preview_long_teddy_coat) else null,
            )
        }

        // The Box stacks its children, so this column is drawn on top of the image and anchored to
        // its bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(horizontal = 40.dp, vertical = 20.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // product tag
            if (tag != null) {
                // Each tag colour is looked up separately by the tag text, and each falls back to
                // the default tag colour when there is no entry for that text.
                showTagSmall(
                    data = LabelData(
                        textColor = labels.tags[tag]?.textColorCompose ?: labels.defaultTag.textColorCompose,
                        backgroundColor = labels.tags[tag]?.backgroundColorCompose ?: labels.defaultTag.backgroundColorCompose,
                        text = tag
                    )
                )
            }

            // The text block is only drawn when the title or the message is non-empty, and it gets
            // its own surface background so it sits as a panel over the image.
            if (!title.isNullOrEmpty() || !message.isNullOrEmpty()) {
                Column(
                    modifier = Modifier
                        .background(
                            color = SlLocals.colors.surfacePrimary,
                            shape = RectangleShape
                        ),
                    horizontalAlignment = Alignment.Start
                ) {
                    if (!title.isNullOrEmpty()) {
                        Text(
                            modifier = Modifier
                                .padding(start = padding, top = 8.dp, end = padding),
                            text = title.applyTextCase(textStyle = titleStyle),
                            style = titleStyle,
                        )
                    } else {
                        // Keeps an 8.dp gap in place of the title's 8.dp top padding.
                        Spacer(Modifier.height(8.dp))
                    }
                    if (!message.isNullOrEmpty()) {
                        Text(
                            modifier = Modifier
                                .padding(start = padding, end = padding, bottom = 12.dp),
                            text = message,
                            style = messageStyle,
                        )
                    } else {
                        // Keeps a small gap when there is no message, instead of the message's
                        // 12.dp bottom padding.
                        Spacer(Modifier.height(4.dp))
                    }
                }
            }

            // Buttons always follow the text block with 12.dp of top padding, even when the list
            // is empty, and each click is forwarded unchanged to onButtonClick.
            ButtonGroup(
                buttons,
                2,
                onButtonClick,
                Modifier
                    .padding(top = 12.dp)
            )

        }
    }

}
