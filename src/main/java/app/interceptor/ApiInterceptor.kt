package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** The SLAPI client's place for call-wide rules; error bodies are read by ApiErrors, so requests pass through unchanged. */
class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
