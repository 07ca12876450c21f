package auth

import android.os.Build
import android.os.LocaleList

import bo.b0_2
import bo.s_2
import bo.x_2

class HeaderInterceptor(val appInfo: AppInfo) : s_2 {
    /** Adds device, locale, app and client headers to the outgoing request. */
    override fun b(chain: go.f_2): b0_2 {
        val originalRequest = chain.e

        // The original request is rebuilt with these extra headers, and the rebuilt one, not the
        // original, goes on through the chain.
        val requestWithHeaders =
            x_2.a_2(originalRequest).apply {
                a("OS", "android")
                a("OS-Version", Build.VERSION.RELEASE)
                a("Device", "${Build.MANUFACTURER} ${Build.MODEL}")
                // Only the first preferred locale is sent.
                a("Locale", LocaleList.getDefault().get(0).toString())
                a("SDK", "${appInfo.sdkVersion} (${appInfo.sdkBuild})")
                a("App", appInfo.appName)
                a("App-Version", "${appInfo.appVersion} (${appInfo.appBuild})")
                a("Brand", appInfo.brand)
                a("ClientId", appInfo.clientId)
            }
        return chain.d(requestWithHeaders.b())
    }
}
