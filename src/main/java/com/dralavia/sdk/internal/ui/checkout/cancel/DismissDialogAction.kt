/*
 * Closes the fragment's current dialog if one is held, and does nothing otherwise.
 */
package com.dralavia.sdk.internal.ui.checkout.cancel

internal class DismissDialogAction(
    private val fragment: CancelCheckoutFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.dialogHolder.dialog?.dismiss()
    }
}
