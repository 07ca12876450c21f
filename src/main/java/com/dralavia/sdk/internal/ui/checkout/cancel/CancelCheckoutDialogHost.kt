/*
 * Wraps the cancel-checkout dialog content in a Material Surface, building a fresh content object
 * from the fragment on each composition.
 */
package com.dralavia.sdk.internal.ui.checkout.cancel

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal class CancelCheckoutDialogHost(
    private val fragment: CancelCheckoutFragment,
) {
    @Composable
    operator fun invoke() {
        Surface {
            CancelCheckoutDialogContent(fragment)()
        }
    }
}
