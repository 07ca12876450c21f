/*
 * Singleton ViewAction with no data whose toString yields "Back".
 */
package basket.transfer.ui

data object BackAction : ViewAction() {
    override fun toString() = "Back"
}
