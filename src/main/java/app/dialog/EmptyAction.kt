/*
 * Provides one shared no-op object that can be passed wherever a () -> Unit callback is required.
 */
package app.dialog

internal data object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
