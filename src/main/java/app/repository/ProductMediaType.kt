/*
 * Lists product media kinds, each paired with a raw type string. ProductImage parcels the constant
 * name, not this string.
 */
package app.repository

enum class ProductMediaType(val type: String) {
    DESCRIPTIVE_STILL_LIFE("StillMedia/DescriptiveStillLife"),
    DESCRIPTIVE_DETAIL("StillMedia/DescriptiveDetail"),
    LOOKBOOK("StillMedia/Lookbook"),
    ENVIRONMENTAL("StillMedia/Environmental"),
    FABRIC_SWATCH("StillMedia/Fabricswatch"),
    STYLE("Instagram")
}
