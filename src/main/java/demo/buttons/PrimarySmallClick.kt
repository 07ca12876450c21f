/*
 * Do-nothing click handler for the primary button in the Small group.
 */
package demo.buttons

object PrimarySmallClick : () -> Unit {
    override fun invoke() {}
}
