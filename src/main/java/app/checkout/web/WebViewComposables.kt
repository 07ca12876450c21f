/*
 * Hosts one existing WebView inside Compose, either inline or in a focusable popup when fullscreen
 * is true. Both branches reuse the same view instance, so switching modes moves it between hosts
 * instead of recreating it, and the loaded page is kept.
 */
package app.checkout.web

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.graphicsLayer

@Composable
internal fun WebViewScreen(webView: WebView, fullscreen: Boolean) {
  if(fullscreen){
    // onDismissRequest does nothing, so back press closes nothing here; only the caller changing
    // fullscreen leaves this mode.
    Popup(onDismissRequest = {}, properties = PopupProperties(
      focusable = true,
      dismissOnBackPress = true
    )) {
      // A View can have only one parent, so it is detached from its previous host first; adding it
      // while still attached would throw.
      AndroidView(factory = { context ->
        webView.parent?.let {
          (it as ViewGroup).removeView(webView)
        }
        return@AndroidView webView
      }, modifier = Modifier.fillMaxSize().graphicsLayer().focusTarget())
    }
  }else{
    AndroidView(factory = { context ->
      webView.parent?.let {
        (it as ViewGroup).removeView(webView)
      }
      return@AndroidView webView
    }, modifier = Modifier.fillMaxSize().graphicsLayer().focusTarget())
  }


}
