/*
 * Renders a product's external purchase button. productBuyAtSection takes the online URL and
 * resale flag from a Product and passes them to buyAtSection. buyAtSection draws no button for
 * resale items and otherwise shows one button whose state and label depend on the URL.
 */
package app.product

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.Product
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.SlSizedButton

object ProductBuyAtSection {

    @Composable
    fun productBuyAtSection(
        product: Product,
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
    ) {
        buyAtSection(
            url = product.onlineUrl,
            onClick = onClick,
            resellItem = product.isResellItem(),
            modifier = modifier,
        )
    }

    @Composable
    fun buyAtSection(
        url: String?,
        resellItem: Boolean,
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier,
        ) {
            // Resale items get an empty Column, so the modifier still lays out a slot but nothing
            // is clickable.
            if (!resellItem) {
                // The button is disabled only for a null or empty URL.
                val loadingState = if (url.isNullOrEmpty()) {
                    LoadingState.Disabled
                } else {
                    LoadingState.Enabled
                }

                // Shop host without the "www." / "www2." prefix
                val host = url?.let { Uri.parse(it)?.host }
                    ?.replace("www.", "")
                    ?.replace("www2.", "")

                // A URL with no parsable host, such as "shop" with no scheme, keeps the button
                // Enabled but still shows the generic disabled label.
                val labelText = if (url.isNullOrEmpty() || host.isNullOrEmpty()) {
                    stringResource(R.string.sl_productDetails_buyAtDisabled_action)
                } else {
                    stringResource(R.string.sl_productDetails_buyAt_action, host)
                }
                SlSizedButton(
                    onClick = onClick,
                    text = labelText,
                    state = loadingState,
                    size = ButtonSize.External,
                )
            }
        }
    }
}
