/*
 * Places the item-info body inside a Material Surface. The fragment renders this scaffold within
 * SlTheme.
 */
package com.dralavia.sdk.internal.ui.basket.dialog

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal class BasketItemInfoScaffold(
    private val fragment: BasketItemInfoDialogFragment,
) {
    @Composable
    fun Content() {
        Surface {
            BasketItemInfoBody(fragment).Content()
        }
    }
}
