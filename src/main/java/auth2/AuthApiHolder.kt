package auth2

import jq.a0_2
import kq.a_2
import network.ApiConfig
import network.createSerializer
import java.util.Objects

internal class AuthApiHolder(private val config: ApiConfig) {
    /**
     * The client and service are built only on first access, then reused.
     */
    val lazyAuthApi: Lazy<TokenApi> = lazy {
        val lazyHttpClient = lazy(HttpClientFactory)

        val authRetrofit = a0_2.b_2()
        authRetrofit.b(config.baseUrl)
        val client = lazyHttpClient.value
        // Stops with "client == null" rather than building a service with no client.
        Objects.requireNonNull(client, "client == null")
        authRetrofit.b = client
        authRetrofit.a(a_2(createSerializer()))
        authRetrofit.c().b(TokenApi::class.java)
    }

}
