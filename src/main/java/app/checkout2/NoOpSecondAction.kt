/*
 * Does nothing when invoked; instance is the shared default second-action callback.
 */
package app.checkout2

class NoOpSecondAction : OnSecondActionClicked {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpSecondAction()
    }
}
