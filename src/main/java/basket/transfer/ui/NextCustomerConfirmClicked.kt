/*
 * Action sent when the user confirms moving on to the next customer.
 */
package basket.transfer.ui

public data object NextCustomerConfirmClicked : BasketTransferAction()
