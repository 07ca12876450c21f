/*
 * Root type for user actions sent from the basket transfer screen.
 */
package basket.transfer.ui

import app.dralavia.ViewAction

public sealed class BasketTransferAction : ViewAction
