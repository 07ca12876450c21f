/*
 * Three optional Int settings for a section, each null unless passed.
 */
package app.config

data class InstantAppExploreSection(
    val titleBackgroundColor: Int? = null,
    val backgroundImage: Int? = null,
    val backgroundColor: Int? = null,
)
