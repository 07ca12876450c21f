/*
 * Gets an access token without user interaction by wrapping the client's callback-based silent
 * acquisition in a suspending call, requesting the fixed scope list against the account's own
 * authority.
 */
package auth

import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import kotlin.coroutines.suspendCoroutine

object TokenAcquirer{

    /**
     * Scopes requested together on every silent acquisition.
     */
    val SCOPES = listOf(
            "https://login.preprod.example/customer_api_usertoken/pii",
            "https://login.preprod.example/customer_api_usertoken/pci",
            "https://login.preprod.example/customer_api_usertoken/sensitive"
    )

    suspend fun acquireTokenSilent(application: IMultipleAccountPublicClientApplication, userAccount: IAccount): IAuthenticationResult {
        // Suspends until the continuation handed to SilentCallback is resumed.
        return suspendCoroutine { continuation ->
            application.acquireTokenSilentAsync(
                    AcquireTokenSilentParameters.Builder()
                            .withScopes(SCOPES)
                            .fromAuthority(userAccount.authority)
                            .forAccount(userAccount).withCallback(
                                    SilentCallback(continuation)
                            )
                            .build()
            )
        }

    }
}
