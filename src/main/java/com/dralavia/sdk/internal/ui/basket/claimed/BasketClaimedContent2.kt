/*
 * Wraps the claimed-basket content for the given fragment in a Material Surface, so it draws on a
 * themed background.
 */
package com.dralavia.sdk.internal.ui.basket.claimed

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal class BasketClaimedContent2(
    private val fragment: BasketClaimedFragment,
) {
    @Composable
    fun Content() {
        Surface {
            BasketClaimedContent(fragment).Content()
        }
    }
}
