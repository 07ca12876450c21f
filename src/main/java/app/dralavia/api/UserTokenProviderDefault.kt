/*
 * User token provider that throws RuntimeException "userTokenProvider unset" on every call.
 */
package app.dralavia.api

internal object UserTokenProviderDefault : suspend () -> String {
    override suspend fun invoke(): String {
        throw RuntimeException("userTokenProvider unset")
    }
}
