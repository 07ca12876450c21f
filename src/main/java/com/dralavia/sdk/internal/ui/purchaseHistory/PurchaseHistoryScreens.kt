/*
 * Builds the purchase receipt screen in Compose. PurchaseHistoryScreen turns a StateFlow of view
 * state into snapshots and hands each one to PurchaseHistoryContent. That function draws a top bar
 * with a back button, then shows either the loading header or the receipt. The receipt arrives as
 * HTML or as a URL and is shown in an Android WebView hosted by HtmlContent or UrlContent. Back
 * presses are not handled here; they are reported upward as a dismissed view action.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.content.Context
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.hm.monki.monkispace.R
import app.common.applyTextCase
import kotlinx.coroutines.flow.StateFlow
import app.orders.PurchaseReceiptViewState
import app.cart.quantity.BackButton
import app.cart.quantity.TopBar
import app.cart.quantity.renderHeader
import app.theme.SlLocals

@Composable
internal fun PurchaseHistoryContent(
    viewState: PurchaseReceiptViewState,
    postViewAction: (PurchaseReceiptViewAction) -> Unit,
    showHeader: Boolean
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(vertical = 40.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // showHeader only switches the title: true picks the return receipt label, and false picks
        // the purchase receipt label.
        val title = if (showHeader) R.string.sl_profileReturnReceipt_title_label else R.string.sl_profilePurchaseReceipt_title_label
        TopBar(
            modifier = Modifier.fillMaxWidth(),
            title = {
                Text(
                    text = stringResource(title).applyTextCase(
                        SlLocals.LocalTypography.current.labelLarge
                    ),
                    color = SlLocals.LocalSlColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = SlLocals.LocalTypography.current.labelLarge
                )
            },
            navigationIcon = {
                BackButton(onBackClick = {
                    postViewAction(PurchaseReceiptViewAction.SlViewActionDismissed)
                })
            }
        )

        // While loading, the header is drawn instead of any receipt, so no WebView exists until
        // loading finishes.
        if (viewState.isLoading) {
            renderHeader()
        } else {
            // weight(1f) lets the receipt fill the Column height left below the top bar.
            Surface(
                modifier = Modifier
                    .weight(1f)
            ) {
                // Any other value of webViewData leaves the surface empty.
                when (val data = viewState.webViewData) {
                    is ReceiptContent.HtmlData -> HtmlContent(
                        html = data.html,
                        context = LocalContext.current
                    )

                    is ReceiptContent.UrlData -> UrlContent(
                        url = data.url,
                        context = LocalContext.current
                    )

                    else -> { /* No Data */
                    }
                }
            }
        }
    }
}


@Composable
internal fun PurchaseHistoryScreen(
    viewState: StateFlow<PurchaseReceiptViewState>,
    postViewAction: (PurchaseReceiptViewAction) -> Unit,
    showHeader: Boolean
) {
    // collectAsState recomposes this screen each time the flow emits a new state.
    PurchaseHistoryContent(
        viewState = viewState.collectAsState().value,
        postViewAction,
        showHeader
    )
}

@Composable
fun HtmlContent(html: String, context: Context) {
    // The factory runs when the view is first created, so the html passed at that moment is what
    // gets loaded.
    AndroidView(
        factory = {
            WebView(context).apply {
                // A plain WebViewClient keeps link navigation inside this WebView.
                webViewClient = WebViewClient()
                // The HTML is handed to the WebView base64-encoded
                val encodedHtml: String =
                    Base64.encodeToString(html.toByteArray(), Base64.NO_PADDING)
                // The base64 encoding argument tells the WebView to decode the data before
                // rendering it as HTML.
                loadData(encodedHtml, "text/html", "base64")
            }
        }
    )
}

@Composable
fun UrlContent(url: String, context: Context) {

    AndroidView(
        factory = {
            WebView(context).apply {
                webViewClient = WebViewClient()
                loadUrl(url)
            }
        }
    )
}
