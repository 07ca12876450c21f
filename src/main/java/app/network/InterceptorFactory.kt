package app.network

import okhttp3.Interceptor
import timber.log.Timber

/** Logs each request and its response code under [tag]. */
object InterceptorFactory {
    fun create(tag: String) = Interceptor { chain ->
        val request = chain.request()
        Timber.tag(tag).d("--> %s %s", request.method, request.url)
        chain.proceed(request).also { Timber.tag(tag).d("<-- %d %s", it.code, request.url) }
    }
}
