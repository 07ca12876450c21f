/*
 * Do-nothing click handler for the SlSizedButton in the first, "Large", group.
 */
package demo.buttons

object SecondaryMediumClick : () -> Unit {
    override fun invoke() {}
}
