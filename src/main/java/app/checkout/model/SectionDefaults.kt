package app.checkout.model

import androidx.compose.ui.graphics.Color
import kotlin.time.Duration.Companion.seconds

/**
 * Defaults and mapping helpers for sections.
 */
object SectionDefaults {
    /** Default banner image model. */
    val defaultBanner = Static(
        imageUrl = "imageUrl", height = null, width = null
    )
    
    /** Two default entries of two seconds each. */
    val cacheDurations = listOf(
        Shifting(2.seconds),
        Shifting(2.seconds)
    )

    /** Default button for sections. */
    val defaultButton = SectionButton(
        title = null,
        link = "https://www.company.example",
        type = ButtonStyle.None,
        isInternalLink = false
    )
    
    /**
     * Maps server response type to SectionType.
     */
    fun parseSectionType(type: String?): SectionType = when (type) {
        "banner" -> SectionType.Banner
        "itemModel" -> SectionType.ItemModel
        "instagramModel" -> SectionType.InstagramModel
        "content" -> SectionType.ContentBlock
        else -> SectionType.Undefined
    }
    
    /**
     * Parses hex color string to ULong color value.
     */
    fun String.parseColor(): ULong = Color(color = android.graphics.Color.parseColor(this)).value
}
