/*
 * Styles a section banner with optional Compose colors, a BannerStyle, an image URL and a closable
 * flag.
 */
package app.checkout.model

import androidx.compose.ui.graphics.Color

data class ExploreSectionBanner(
        val titleColor: Color?,
        val backgroundColor: Color?,
        val bodyTextColor: Color?,
        val buttonColor: Color?,
        val bannerStyle: BannerStyle,
        val imageUrl: String?,
        val closable: Boolean?
)
