/*
 * Preview statics: an empty action slot and a shopping-bag top bar built with
 * SlTopAppBarWithStoreDetails from SAMPLE_STORE and a no-op title callback.
 */
package app.basket.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.repository.SAMPLE_STORE

@Suppress("SpellCheckingInspection")
internal object BagPreviews {

    // region Preview statics
    val previewEmptyContent: (@Composable RowScope.() -> Unit) = {}
    val previewShoppingBag: @Composable () -> Unit = {
        SlTopAppBarWithStoreDetails("Shopping bag", SAMPLE_STORE, true, false, NoOpTitleCallback)
    }
    // endregion

}
