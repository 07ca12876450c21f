/*
 * Each invoke builds a new OkHttp client whose only application interceptor is the "SLAuth" one
 * from InterceptorFactory; being a function object, it can be handed straight to lazy.
 */
package auth2

import app.network.InterceptorFactory
import okhttp3.OkHttpClient

internal object HttpClientFactory: () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        val interceptor = InterceptorFactory.create("SLAuth")
        val builder = OkHttpClient.Builder()
        builder.interceptors().add(interceptor)
        return builder.build()
    }

}
