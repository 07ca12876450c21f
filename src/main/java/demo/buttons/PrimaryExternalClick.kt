/*
 * Do-nothing click handler for the primary button in the External group.
 */
package demo.buttons

object PrimaryExternalClick : () -> Unit {
    override fun invoke() {}
}
