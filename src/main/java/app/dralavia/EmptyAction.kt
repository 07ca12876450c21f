/*
 * A reusable no-op callback for places that require an action to run.
 */
package app.dralavia

object EmptyAction : () -> Unit {
    override fun invoke() {
        // empty
    }
}
