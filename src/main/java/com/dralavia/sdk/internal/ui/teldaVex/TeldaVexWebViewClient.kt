/*
 * Watches the WebView's loads. Any reported load error posts Dismiss. Each URL navigation is
 * checked with onUriIntercepted, so a verification redirect becomes a Verify action and is not
 * loaded as a page.
 */
package com.dralavia.sdk.internal.ui.teldaVex

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.teldavex.TeldaVexVerificationArgs

class TeldaVexWebViewClient(
    private val onUriIntercepted: (Uri?) -> TeldaVexVerificationArgs?,
    private val onErrorAction: (TeldaVexAction) -> Unit
) : WebViewClient() {

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        error?.let { onErrorAction(TeldaVexAction.Dismiss) }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url
        onUriIntercepted(uri)?.let {
            val callbackAction = TeldaVexAction.Verify(it)
            onErrorAction(callbackAction)
            // Returning true stops the WebView from loading the redirect; every other URL falls
            // through to the default handling.
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
