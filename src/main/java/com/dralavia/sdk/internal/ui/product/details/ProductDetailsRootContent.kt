/*
 * Hosts ProductScreen inside window insets and a Surface, feeding it the fragment view model's UI
 * state and routing its view actions back to that view model.
 */
package com.dralavia.sdk.internal.ui.product.details

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.google.accompanist.insets.ProvideWindowInsets
import app.product.ui.ProductScreen

@Composable
internal fun ProductDetailsRootContent(fragment: ProductDetailsFragment) {
    ProvideWindowInsets {
        Surface {
            val uiState by fragment.viewModel.uiStateReadOnly.collectAsState()

            // Nothing is drawn until the state is non-null.
            uiState?.let {
                ProductScreen(
                    uiState = it,
                    postViewAction = fragment.viewModel::postViewAction,
                )
            }
        }
    }
}
