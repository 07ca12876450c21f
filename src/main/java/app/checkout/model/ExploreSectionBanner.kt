package app.checkout.model

import androidx.compose.ui.graphics.Color as BrushStyle

/**
 * Each color is optional and may be null independently of the others.
 */
data class ExploreSectionBanner(
        val titleColor: BrushStyle?,
        val backgroundColor: BrushStyle?,
        val bodyTextColor: BrushStyle?,
        val buttonColor: BrushStyle?,
        val bannerStyle: BannerStyle,
        val imageUrl: String?,
        val closable: Boolean?
)
