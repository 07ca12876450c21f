package auth2

import bo.b0_2
import bo.s_2
import bo.x_2
import go.f_2
import kotlinx.coroutines.runBlocking

internal class SsoInterceptor(
    private val tokenProvider: MsalAccessTokenProvider,
): s_2 {
    override fun b(chain: f_2): b0_2 {
        // Without a token the original request is sent unchanged; the "Bearer " prefix is added
        // here.
        val successResponse = runBlocking {
            tokenProvider.fetchToken()?.let { token ->
                val request = x_2.a_2(chain.c())
                request.d("AuthorizationSso", "Bearer $token")
                request.b()
            } ?: chain.c()
        }
        return chain.d(successResponse)
    }
}
