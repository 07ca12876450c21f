/*
 * Store code provider that throws RuntimeException "storeCodeProvider unset" whenever called.
 */
package app.dralavia.api

internal object StoreCodeProviderDefault : suspend () -> String {
    override suspend fun invoke(): String {
        throw RuntimeException("storeCodeProvider unset")
    }
}
