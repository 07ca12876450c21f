/*
 * Action sent when the user taps done on the transfer screen.
 */
package basket.transfer.ui

public data object DoneClicked : BasketTransferAction()
