/*
 * Pairs a required scan section with a download section and menu list that may be null; none has a
 * default.
 */
package app.config

data class InstantAppExploreConfiguration(
    val scanSection: InstantAppExploreSection,
    val downloadSection: InstantAppExploreSection?,
    val menuItems: List<MenuItem2>?,
)
