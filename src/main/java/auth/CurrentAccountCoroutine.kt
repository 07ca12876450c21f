/*
 * Treats the first account listed by the client application as current, or null when none exists.
 */
package auth

import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication

class CurrentAccountCoroutine(private val application: IMultipleAccountPublicClientApplication) {
    suspend fun getCurrentAccount(): IAccount? {
        return application.accounts.firstOrNull()
    }
}
