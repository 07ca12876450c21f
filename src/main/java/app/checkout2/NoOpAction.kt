/*
 * Does nothing when invoked; instance is the shared default click callback.
 */
package app.checkout2

class NoOpAction : OnButtonClicked {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpAction()
    }
}
