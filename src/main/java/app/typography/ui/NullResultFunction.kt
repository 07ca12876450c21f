/*
 * Function object that ignores its argument and always returns null.
 */
package app.typography.ui

class NullResultFunction : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
