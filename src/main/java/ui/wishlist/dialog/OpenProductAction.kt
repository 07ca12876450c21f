/*
 * Shares a product's online URL as text, then logs a share event; a product without a URL does
 * nothing and logs nothing.
 */
package ui.wishlist.dialog

import android.content.Context
import app.analytics.AnalyticsReporter
import app.navigation.ShopAction
import app.dralavia.DialogHelper
import com.dralavia.sdk.internal.repository.Product

internal class OpenProductAction(
    private val context: Context,
    val product: Product
) : () -> Unit {

    override fun invoke() {
        product.onlineUrl?.let { productUrl ->
            DialogHelper.shareText(context, productUrl)
            AnalyticsReporter.logEvent(ShopAction.ShareItem(product), null)
        }
    }
}
