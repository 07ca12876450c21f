/*
 * Do-nothing click handler for the SlSizedButton in the External group.
 */
package demo.buttons

object SecondaryExternalClick : () -> Unit {
    override fun invoke() {}
}
