/*
 * Renders one explore section as a colored banner row, with an optional leading image, a text
 * column and a trailing chevron or close button. SectionItem is the entry point: it reads the
 * section's banner styling, picks one NavIcon, and hands the pieces to SectionHeading,
 * RemoteImage, PlayBadge and CloseButton. User interactions go out through the onAction callback,
 * either as an IdentifierAction carrying the first button's link or as a BannerIdAction carrying
 * the section id. Banner colors left null fall back to theme colors from LocalSlColors.
 */
package app.dialog

import app.explore.ui.BannerIdAction
import app.explore.ui.ExploreAction
import app.explore.ui.IdentifierAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.common.applyTextCase
import coil.compose.rememberAsyncImagePainter
import app.checkout.model.BannerStyle
import app.checkout.model.ExploreSection
import app.checkout.model.NavIcon
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

@Composable
fun SectionHeading(title: String, highlight: Color?) {
    // A null highlight falls back to the theme's brandHighlight color, so callers can pass the
    // banner's optional buttonColor directly.
    val c = highlight ?: LocalSlColors.current.brandHighlight
    Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(title, color = c, style = LocalTypography.current.pExtraSmall)
    }
}

@Composable
internal fun RemoteImage(url: String) {
    // Previews can't load remote images, so this sentinel URL selects a bundled drawable instead.
    val asset = if (url == "no image loading in compose previews, lets fake it") painterResource(R.drawable.sl_coffee_card_icon) else rememberAsyncImagePainter(url)
    // The width stays fixed at 32dp after a 20dp start inset, and FillHeight scales the image to
    // fill the available height.
    Image(asset, contentDescription = null, modifier = Modifier.padding(start = 20.dp).width(32.dp), contentScale = ContentScale.FillHeight)
}

@Composable
internal fun PlayBadge(url: String) {
    // This uses the same preview sentinel as RemoteImage, but falls back to the store badge
    // drawable and uses a wider 92dp slot that fills the row height.
    val asset = if (url == "no image loading in compose previews, lets fake it") painterResource(R.drawable.google_play_badge) else rememberAsyncImagePainter(url)
    Image(asset, contentDescription = null, modifier = Modifier.width(92.dp).fillMaxHeight(), contentScale = ContentScale.FillHeight)
}

@Composable
fun CloseButton(brandHighlight: Color?, modifier: Modifier, onClose: () -> Unit) {
    val c = brandHighlight ?: LocalSlColors.current.brandHighlight
    IconButton(onClick = onClose, modifier = modifier.width(48.dp).fillMaxHeight()) {
        Icon(
            painter = painterResource(R.drawable.sl_ic_close_small_new),
            contentDescription = stringResource(R.string.sl_general_close_action),
            tint = c
        )
    }
}

@Composable
fun SectionItem(
    section: ExploreSection,
    onAction: (ExploreAction) -> Unit = {},
) {
    // A banner is required here, because a section whose banner is null throws a
    // NullPointerException.
    val banner = section.banner!!
    // closable is nullable, and both null and false count as not closable.
    val hasBannerBg = banner.closable == true
    // A closable banner takes priority, so such a section shows a close button even when it is
    // clickable. The chevron appears only for clickable sections without button links.
    val style = if (hasBannerBg) NavIcon.Close else if (section.isClickable && !section.hasButtonLinks) NavIcon.Chevron else NavIcon.None
    val buttons = section.buttons
    val first = buttons.firstOrNull()
    // When there are no buttons, or the first button has no link, the row and chevron actions
    // carry an empty string.
    val link = first?.link ?: ""
    // IntrinsicSize.Min gives the Box and the Row the height of their tallest content, so the
    // fillMaxHeight chevron and close buttons stretch to the text column's height instead of the
    // whole screen.
    Box(modifier = Modifier.height(IntrinsicSize.Min)) {
        Row(
            modifier = Modifier
                .background(banner.backgroundColor ?: LocalSlColors.current.brandSecondary)
                .fillMaxWidth()
                .clickable(enabled = section.isClickable) { onAction(IdentifierAction(link)) }
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val imageUrl = banner.imageUrl
            val imageStyle = banner.bannerStyle
            // Icon style draws the small image and Image style draws the wider badge. A missing
            // URL, or any other style, leaves an 8dp spacer so the text keeps a start inset.
            if (imageStyle == BannerStyle.Icon && imageUrl != null) {
                RemoteImage(imageUrl)
            } else if (imageStyle == BannerStyle.Image && imageUrl != null) {
                PlayBadge(imageUrl)
            } else {
                Spacer(modifier = Modifier.width(8.dp))
            }
            Column(
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp).weight(2f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(section.title.applyTextCase(LocalTypography.current.label), color = banner.titleColor ?: LocalSlColors.current.textPrimary, style = LocalTypography.current.label)
                section.bodyText?.let { body ->
                    Text(body, color = banner.bodyTextColor ?: LocalSlColors.current.textPrimary, style = LocalTypography.current.pExtraSmall)
                }
                // Each button with a non-empty title appears as a heading line in the banner's
                // button color. These lines have no click handler of their own.
                buttons.filter { !it.title.isNullOrEmpty() }.forEach { b ->
                    b.title?.let { title ->
                        SectionHeading(title, banner.buttonColor)
                    }
                }
            }
            // Any trailing icon reserves 36dp instead of 8dp. For Close, this keeps the text from
            // running under the button overlaid in the Box.
            when (style) {
                NavIcon.None -> Spacer(modifier = Modifier.width(8.dp))
                else -> Spacer(modifier = Modifier.width(36.dp))
            }
            // The chevron sends the same IdentifierAction as tapping the row itself.
            if (style == NavIcon.Chevron) {
                IconButton(onClick = { onAction(IdentifierAction(link)) }, modifier = Modifier.width(48.dp).fillMaxHeight()) {
                    Icon(painterResource(R.drawable.sl_ic_chevron), contentDescription = null, tint = banner.bodyTextColor ?: LocalSlColors.current.textPrimary)
                }
            }
        }
        // The close button sits outside the Row, so the Box draws it on top at the end. Its click
        // sends the section id rather than the link, separately from the row's own clickable.
        if (style == NavIcon.Close) {
            CloseButton(banner.buttonColor, Modifier.align(Alignment.CenterEnd)) {
                onAction(BannerIdAction(section.id))
            }
        }
    }
}
