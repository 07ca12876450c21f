/*
 * Closed set of menu entries: a named item carrying a click callback, or the single shared
 * Divider.
 */
package app.config

sealed class MenuItem2 {
    data class ClickableItem(
        val name: String,
        val onItemClicked: () -> Unit,
    ) : MenuItem2()
    object Divider : MenuItem2()
}
