/*
 * Per-store values: an id, a name, coordinates and two boolean flags.
 */
package app.developersettings

data class StoreOverride(
    val storeId: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val bopis: Boolean,
    val boss: Boolean
)
