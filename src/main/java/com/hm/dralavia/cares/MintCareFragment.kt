/*
 * Shows a web page whose URL comes from navigation arguments, and decides where tapped links go.
 * The shop home URL pops the navigation stack. mintcare.com and its subdomains load inside the
 * WebView. Any other host is handed to an external ACTION_VIEW intent.
 */
package com.hm.dralavia.cares

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.nav.args.WebPageArgs as MintCareFragmentArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import webpage.WebPageFragment

class MintCareFragment : WebPageFragment() {
    private val viewModel by NavArgsLazy(MintCareFragmentArgs::class) { requireArguments() }

    override val url get() = viewModel.webPageArgs.url

    override fun createWebViewClient() = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val host = request?.url?.host
            return when {
                // Returning false lets the WebView itself load URLs that have no host.
                host == null -> false
                request!!.url.toString() == "https://www.shop.example/" -> {
                    NavHostFragment.findNavController(this@MintCareFragment).navigateUp()
                    true
                }
                request.url.host!!.let { it == "mintcare.com" || it.endsWith(".mintcare.com") } -> false
                else -> {
                    startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    true
                }
            }
        }
    }
}
