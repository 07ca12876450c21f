/*
 * Injects the script text into each page as it starts loading, and sends link navigations to
 * openUrl instead of loading them in the WebView.
 */
package app.checkout.web

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.extensions.openUrl

internal class ScriptWebViewClient(
  private val webView: WebView,
  private val scriptSource: Lazy<String>,
  private val context: Context
) : WebViewClient() {
  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    // scriptSource is Lazy, so the script is produced once on the first page start and reused on
    // later loads.
    webView.evaluateJavascript(scriptSource.value, null)
  }

  /**
   * Returning true stops the WebView from loading the URL itself; a null request or URL falls back
   * to the default behaviour.
   */
  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = request?.url?.let {
    context.openUrl(it.toString())
    true
  } ?: super.shouldOverrideUrlLoading(view, request)
}
