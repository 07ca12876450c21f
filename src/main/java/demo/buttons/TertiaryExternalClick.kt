/*
 * Do-nothing click handler for the TextButton in the External group.
 */
package demo.buttons

object TertiaryExternalClick : () -> Unit {
    override fun invoke() {}
}
