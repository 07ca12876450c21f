/*
 * Shares a product's online URL as text through a dialog and logs a share event, doing nothing
 * when the URL is null.
 */
package app.product.ui

import android.content.Context
import app.analytics.AnalyticsReporter
import app.navigation.ShopAction
import app.dralavia.DialogHelper
import productdetails.ProductState

class OnlineUrlOpener(val state: ProductState, private val context: Context) : () -> Unit {
    override fun invoke() {
        val url = state.product.onlineUrl
        url?.let {
            DialogHelper.shareText(context, it)
            AnalyticsReporter.logEvent(ShopAction.ShareItem(state.product))
        }
    }
}
