/*
 * Renders the verification section as a titled block whose body follows the TeldaVexViewState
 * collected from the view model. The body shows a loading header, a retry row, or a WebView that
 * loads the given URL. Navigation inside the WebView goes to TeldaVexWebViewClient, which uses
 * parseVerificationArgs to spot the result redirect and reports Verify or Dismiss through
 * postViewAction.
 */
package com.dralavia.sdk.internal.ui.teldaVex

import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.hm.monki.monkispace.R
import app.previews.SectionWithTitle
import app.teldavex.TeldaVexVerificationArgs
import kotlinx.coroutines.flow.StateFlow
import app.cart.quantity.errorRetry
import app.cart.quantity.renderHeader

@Composable
fun TeldaVexScreen(
    url: String,
    viewState: StateFlow<TeldaVexViewState>,
    parseVerificationArgs: (Uri?) -> TeldaVexVerificationArgs?,
    postViewAction: (TeldaVexAction) -> Unit,
) {
    val context = LocalContext.current
    // collectAsState recomposes this screen whenever the view model replaces the state, so each
    // change swaps the whole body below.
    val state by viewState.collectAsState()
    SectionWithTitle(
        title = stringResource(R.string.sl_profilePersonalDetails_studentDiscount_label),
        onClick = {
            postViewAction(
                TeldaVexAction.Start
            )
        },
        content = {
            when (state) {
                TeldaVexViewState.LoadingState -> {
                    renderHeader()
                }
                TeldaVexViewState.ErrorState -> {
                    // Retry sets the state back to ContentState, which puts a new AndroidView into
                    // composition; a fresh WebView then loads url from the start.
                    errorRetry {
                        postViewAction(TeldaVexAction.Retry)
                    }
                }
                TeldaVexViewState.ContentState -> {
                    // factory runs only when this AndroidView enters composition, so a later
                    // change to url does not reload a WebView that already exists.
                    AndroidView(factory = {
                        WebView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            webViewClient = TeldaVexWebViewClient(
                                onUriIntercepted = parseVerificationArgs,
                                onErrorAction = postViewAction
                            )
                            // JavaScript is turned on for every page this WebView loads, including
                            // the verification pages reached from url.
                            settings.javaScriptEnabled = true
                            loadUrl(url)
                        }
                    })
                }
            }
        }
    )
}
