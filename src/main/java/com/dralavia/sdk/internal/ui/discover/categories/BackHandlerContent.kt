/*
 * Renders a back button that reports a Back action to the supplied handler when clicked.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.runtime.Composable
import app.cart.quantity.BackButton

@Composable
internal fun BackHandlerContent(onAction: (CategoryScreenAction) -> Unit) {
    BackButton(onBackClick = {
        onAction(CategoryScreenAction.Back)
    })
}
