/*
 * Do-nothing click handler for the primary button in the first, "Large", group.
 */
package demo.buttons

object PrimaryMediumClick : () -> Unit {
    override fun invoke() {}
}
