/*
 * Country provider that throws RuntimeException "countryProvider unset" on every call.
 */
package app.dralavia.api

internal object CountryProviderDefault : suspend () -> String {
    override suspend fun invoke(): String {
        throw RuntimeException("countryProvider unset")
    }
}
