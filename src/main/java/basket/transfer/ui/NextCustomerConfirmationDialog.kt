/*
 * Navigation action that asks the user to confirm the next-customer step.
 */
package basket.transfer.ui

public data object NextCustomerConfirmationDialog : ViewAction()
