/*
 * Builds a TokenApi only when lazyAuthApi.value is first read, and reuses it afterwards. It binds
 * the API to the configured base URL, an OkHttp client from HttpClientFactory and a Moshi
 * converter built from JsonFactory.
 */
package auth2

import network.ApiConfig
import app.network.JsonFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Objects

internal class AuthApiHolder(private val config: ApiConfig) {
    val lazyAuthApi: Lazy<TokenApi> = lazy {
        val lazyHttpClient = lazy(HttpClientFactory)

        val authRetrofit = Retrofit.Builder()
        authRetrofit.baseUrl(config.baseUrl)
        val client = lazyHttpClient.value
        Objects.requireNonNull(client, "client == null")
        authRetrofit.client(client)
        authRetrofit.addConverterFactory(MoshiConverterFactory.create(JsonFactory.create()))
        authRetrofit.build().create(TokenApi::class.java)
    }

}
