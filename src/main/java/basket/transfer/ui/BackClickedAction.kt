/*
 * Singleton action with no data that ActionButtons posts when back is tapped, printed as
 * "BackClicked".
 */
package basket.transfer.ui

data object BackClickedAction : BasketTransferAction() {
    override fun toString() = "BackClicked"
}
