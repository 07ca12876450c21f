/*
 * Wraps a back-click lambda in a function object that forwards every call.
 */
package profile

class BackClickCallback(private val onBackClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClick()
    }
}
