package auth2

import network.createInterceptor
import okhttp3.OkHttpClient

/**
 * Each call builds a new client carrying a single interceptor created with "SLAuth".
 */
internal object HttpClientFactory: () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        val interceptor = createInterceptor("SLAuth")
        val builder = OkHttpClient.Builder()
        builder.interceptors().add(interceptor)
        return builder.build()
    }

}
