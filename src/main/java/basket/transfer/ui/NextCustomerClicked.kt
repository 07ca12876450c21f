/*
 * Action for a next-customer tap, separate from the confirmed variant.
 */
package basket.transfer.ui

public data object NextCustomerClicked : BasketTransferAction()
