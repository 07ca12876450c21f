/*
 * Wraps a string consumer as a function and forwards each value unchanged.
 */
package app.explore.ui

internal class StringConsumerAdapter(val consumer: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        consumer(value)
    }
}
