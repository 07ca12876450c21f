/*
 * A function object that forwards each call to the wrapped action.
 */
package app.orders

class ActionWrapper(
    val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {


        this.action()
    }
}
