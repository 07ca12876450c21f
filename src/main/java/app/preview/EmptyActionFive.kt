/*
 * A shared no-op callback taking no arguments, used through its single INSTANCE.
 */
package app.preview

internal class EmptyActionFive : () -> Unit {
    override operator fun invoke() {
        // Does nothing.
    }

    companion object {
        @JvmField
        val INSTANCE: EmptyActionFive = EmptyActionFive()
    }
}
