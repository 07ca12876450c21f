package app.checkout.model

/**
 * Button configuration for sections.
 */
data class SectionButton(
    /** Button title text. */
    val title: String?,
    /** Button link URL. */
    val link: String,
    /** Button style type. */
    val type: ButtonStyle,
    /** True if button opens internal app navigation. */
    val isInternalLink: Boolean
)
