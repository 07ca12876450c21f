/*
 * Adds a fixed set of device, locale, app and client headers to every request passing through an
 * OkHttp client, then forwards the rebuilt request down the chain.
 */
package auth

import android.os.Build
import android.os.LocaleList

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(val appInfo: AppInfo) : Interceptor {
    /** Adds device, locale, app and client headers to the outgoing request. */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestWithHeaders =
            originalRequest.newBuilder().apply {
                addHeader("OS", "android")
                addHeader("OS-Version", Build.VERSION.RELEASE)
                addHeader("Device", "${Build.MANUFACTURER} ${Build.MODEL}")
                // Uses only the first entry of the default locale list, the user's top preference.
                addHeader("Locale", LocaleList.getDefault().get(0).toString())
                addHeader("SDK", "${appInfo.sdkVersion} (${appInfo.sdkBuild})")
                addHeader("App", appInfo.appName)
                addHeader("App-Version", "${appInfo.appVersion} (${appInfo.appBuild})")
                addHeader("Brand", appInfo.brand)
                addHeader("ClientId", appInfo.clientId)
            }
        // addHeader appends rather than replaces, so a request already carrying one of these names
        // ends up with both values.
        return chain.proceed(requestWithHeaders.build())
    }
}
