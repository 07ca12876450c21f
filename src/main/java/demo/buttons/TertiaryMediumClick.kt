/*
 * Do-nothing click handler for the TextButton in the first, "Large", group.
 */
package demo.buttons

object TertiaryMediumClick : () -> Unit {
    override fun invoke() {}
}
