/*
 * Maps any input, including null, to null.
 */
package app.checkout2

internal object EmptyItemMapper : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
