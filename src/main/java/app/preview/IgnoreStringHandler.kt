/*
 * A shared callback that accepts a string and discards it, reused through INSTANCE.
 */
package app.preview

internal class IgnoreStringHandler : (String) -> Unit {
    override operator fun invoke(it: String) {
        // The entered value is ignored.
    }

    companion object {
        @JvmField
        val INSTANCE: IgnoreStringHandler = IgnoreStringHandler()
    }
}
