/*
 * Supplies one shared do-nothing callback through its companion instance.
 */
package app.previews

class NoOpAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = NoOpAction()
    }
}
