/*
 * Signs out by removing every account from the client application on the IO dispatcher, then
 * reports success only if no current account remains afterwards.
 */
package auth

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutCoroutine(private val application: IMultipleAccountPublicClientApplication) {
    suspend fun logout(): Boolean {
        withContext(Dispatchers.IO) {
            application.accounts.forEach {
                application.removeAccount(it)
            }
        }
        // Logged out once no account is left
        return withContext(Dispatchers.IO){
            CurrentAccountCoroutine(application).getCurrentAccount()
        } == null
    }
}
