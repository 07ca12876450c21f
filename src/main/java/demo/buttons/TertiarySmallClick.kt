/*
 * Do-nothing click handler for the TextButton in the Small group.
 */
package demo.buttons

object TertiarySmallClick : () -> Unit {
    override fun invoke() {}
}
