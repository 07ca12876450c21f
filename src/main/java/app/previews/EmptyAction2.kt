/*
 * Provides a stateless no-op callback, shared through its companion instance.
 */
package app.previews

class EmptyAction2 : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = EmptyAction2()
    }
}
