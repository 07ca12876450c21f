/*
 * Navigation action carrying a callback to run when the dialog is confirmed.
 */
package basket.transfer.ui

public class ConfirmationDialog(
    public val onConfirm: () -> Unit,
) : ViewAction()
