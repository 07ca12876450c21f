/*
 * Do-nothing click handler for the SlSizedButton in the Small group.
 */
package demo.buttons

object SecondarySmallClick : () -> Unit {
    override fun invoke() {}
}
