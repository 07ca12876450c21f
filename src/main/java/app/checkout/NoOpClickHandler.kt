/*
 * Shared callback that does nothing, for places that need a () -> Unit without any effect.
 */
package app.checkout

internal object NoOpClickHandler : () -> Unit {

    override fun invoke() {
        // Does nothing.
    }
}
