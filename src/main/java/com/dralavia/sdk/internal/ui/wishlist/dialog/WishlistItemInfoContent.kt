/*
 * Draws the wishlist item dialog from a ViewState flow: close icon, product name, remove from
 * favorites and, when allowed, share. Close and remove clicks reach onAction through small handler
 * objects; share uses OpenProductAction with the Android context and does not go through onAction.
 */
package com.dralavia.sdk.internal.ui.wishlist.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.StateFlow
import ui.wishlist.dialog.OpenProductAction
import ui.wishlist.dialog.ViewState

@Composable
internal fun WishlistItemInfoContent(state: StateFlow<ViewState>, onAction: (WishlistViewAction) -> Unit) {
    // Collected here so each new ViewState recomposes the dialog.
    val viewState = state.collectAsState().value
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        IconButton(CloseClickInvoker(onAction)) {
            Icon(painterResource(R.drawable.sl_ic_close), stringResource(R.string.sl_general_close_action))
        }
        Text(viewState.product.name)
        TextButton(RemoveClickInvoker(onAction)) { Text(stringResource(R.string.sl_general_removeFromFavorites_action)) }
        // The share button exists only while showShareOption is true, and its handler takes the
        // current context and product.
        if (viewState.showShareOption) {
            TextButton(OpenProductAction(LocalContext.current, viewState.product)) {
                Text(stringResource(R.string.sl_general_share_action))
            }
        }
    }
}
