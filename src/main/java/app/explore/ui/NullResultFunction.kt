/*
 * Mapper function that ignores its argument and always returns null.
 */
package app.explore.ui

internal object NullResultFunction : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
