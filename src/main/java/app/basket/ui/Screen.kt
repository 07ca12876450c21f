/*
 * Stacks an SlTopAppBar, showing the title and the caller's actions, above a store details row.
 * The row is built from the store only when one is given, so a null store leaves just the bar.
 */
package app.basket.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.nav.StoreDetailsContent
import app.repository.Store

@Composable
fun SlTopAppBarWithStoreDetails(
    title: String,
    store: Store?,
    showDetails: Boolean,
    showActions: Boolean,
    onBackClick: () -> Unit = {},
    content: @Composable RowScope.() -> Unit = {},
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(1f),
    ) {
        SlTopAppBar(
            title = title,
            actions = content,
        )
        store?.run {
            // The opening status label for today is resolved with the Context of the current
            // composition.
            val todayOpeningResult = this.todayOpeningResult.getStatusLabel(context)
            // showDetails is passed as locationVerified and showActions as velnoRo, and the row's
            // click calls onBackClick, which does nothing by default.
            StoreDetailsContent(
                storeName = name,
                locationVerified = showDetails,
                velnoRo = showActions,
                storeAddress = region,
                storeDetail = todayOpeningResult,
                onClick = { onBackClick() },
            )
        }
    }
}
