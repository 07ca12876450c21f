/*
 * Navigation action that shows an error; nextCustomerCoroutine sends it on failures.
 */
package basket.transfer.ui

public data object ErrorDialog : ViewAction()
