/*
 * Wraps an OnButtonClicked and forwards each invoke call to it.
 */
package app.checkout2

class ActionCallback(
    val action: OnButtonClicked,
) : OnButtonClicked {
    override fun invoke() = action.invoke()
}
