/*
 * A mapper that discards its input and always returns null.
 */
package app.explore.ui2

internal object NullMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
