/*
 * Shows a web page named by navigation arguments and reshapes both its styling and its link
 * handling. Any request whose URL contains assets/theme.min.css is fetched again through
 * webClient. On success, the WebView gets that stylesheet with extra rules appended that hide the
 * logo, back-to-shop link, shopping bag, share block and footer. On failure, the default loading
 * is used. Link taps stay inside the WebView only for about-us pages on brand.example or its
 * subdomains, and every other tapped URL opens externally.
 */
package com.hm.dralavia.cares

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.nav.args.WebPageFragmentArgs as PlanetPowerFragmentArgs
import androidx.navigation.NavArgsLazy
import okhttp3.Request
import webpage.WebPageFragment
import java.io.ByteArrayInputStream
import java.io.IOException

class PlanetPowerFragment : WebPageFragment() {
    private val viewModel by NavArgsLazy(PlanetPowerFragmentArgs::class) { requireArguments() }

    override val url get() = viewModel.webPageArgs.url

    override fun createWebViewClient() = object : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // A null request turns into the string "null" here, so it falls through to default
            // handling.
            return if(request?.url.toString().contains("assets/theme.min.css")) {
                // Loads the original theme and appends rules that hide the shop chrome
                val httpRequest = Request.Builder().apply { url(request!!.url.toString()) }.build()
                // An error status or a network error while fetching or reading leaves no body.
                val body = try {
                    // WebView calls shouldInterceptRequest on a background thread, so the blocking
                    // execute does not hold up the UI. The use block closes the response, and a
                    // non-2xx status yields null.
                    webClient.newCall(httpRequest).execute().use { if (it.isSuccessful) it.body?.string() else null }
                } catch (e: IOException) {
                    null
                }
                // Without a body, the WebView fetches the unchanged stylesheet itself.
                if (body != null) {
                    val contentType = "text/css"
                    val contentEncoding = "UTF-8"
                    // The rules are appended after the original CSS, so at equal specificity they
                    // override it.
                    val data = (body + """
                        .header {
                            padding-top: 0px;
                        }
                        header.header .logo {
                            display: none;
                        }
                        div.content .page {
                            padding-top: 60px;
                        }
                        header div.back-to-shop {
                            display: none;
                        }
                        header div.shopping-bag {
                            display: none;
                        }
                        div.share {
                            display: none;
                        }
                        footer {
                            display: none;
                        }
                    """.trimIndent()).toByteArray(Charsets.UTF_8)
                    WebResourceResponse(contentType, contentEncoding, ByteArrayInputStream(data))

                } else {
                    super.shouldInterceptRequest(view, request)
                }
            } else {
                super.shouldInterceptRequest(view, request)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val host = request?.url?.host
            return if (host == null) {
                false
            } else {
                if (request!!.url.host!!.let { it == "brand.example" || it.endsWith(".brand.example") }
                    && request.url.toString() != "https://www.shop.example/"
                    && request.url.pathSegments.lastOrNull() == "about-us"
                ) {
                    false
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, request.url)
                    startActivity(intent)
                    true
                }
            }
        }
    }
}
