/*
 * Wraps MSAL sign-in, silent token refresh and sign-out, and publishes the current access token
 * through a state flow. Every operation first builds the client application via createApplication,
 * which suspends until AppCreatedListener reports back. It then works on the application's
 * accounts, listing and removing them on the IO dispatcher. The token is set by silent acquisition
 * or by LoginCallback, and reset to null by clearToken.
 */
package auth

import android.app.Activity
import android.content.Context

import com.hm.monki.monkispace.R
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import timber.log.Timber


class MsalRepository(val context: Context) {

    /**
     * Holds the latest access token, or null when none is held; tokenStateFlow exposes it
     * read-only and tokenFlow reduces it to whether a token is present.
     */
    val tokenState = MutableStateFlow<String?>(null)
    val tokenStateFlow: StateFlow<String?> = tokenState.asStateFlow()
    val tokenFlow: Flow<Boolean> = tokenState.map { it != null }

    suspend fun acquireTokenSilent(): String? {
        try {
            val app = createApplication()
            // Only the first account is used; with no account, the stored token is cleared and
            // null is returned.
            val account: IAccount? = withContext(Dispatchers.IO) { app.accounts.firstOrNull() }
            if (account == null) {
                clearToken()
                return null
            }
            val result = TokenAcquirer.acquireTokenSilent(app, account)
            tokenState.update { result.accessToken }
            return result.accessToken
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    fun clearToken() {
        tokenState.update { null }
    }

    suspend fun createApplication(): IMultipleAccountPublicClientApplication =
        suspendCoroutine { continuation ->
            PublicClientApplication.createMultipleAccountPublicClientApplication(
                context,
                R.raw.msal_config,
                AppCreatedListener(continuation),
            )
        }

    suspend fun login(activity: Activity): AuthResult {
        val app = createApplication()
        // The query parameters are fixed and passed as a list of map entries. The result arrives
        // through LoginCallback, so MSAL errors come back as AuthResult.Error, while a failure in
        // createApplication still throws.
        return suspendCoroutine { continuation ->
            val callback = LoginCallback(continuation)
            app.acquireToken(
                AcquireTokenParameters.Builder()
                    .startAuthorizationFromActivity(activity)
                    .withAuthorizationQueryStringParameters(
                        mapOf(
                                Pair("countryCode", "DK"),
                                Pair("brand", "EXAMPLEBRAND"),
                                Pair("locale", "en_DK"),
                                Pair("ui_locales", "en"),
                            )
                            .entries
                            .toList(),
                    )
                    .withScopes(TokenAcquirer.SCOPES)
                    .withCallback(callback)
                    .build(),
            )
        }
    }

    suspend fun logout(): Boolean {
        val app = createApplication()
        // all stops at the first removal that returns false, leaving later accounts in place; with
        // no accounts it yields true, so the token is cleared.
        val result = withContext(Dispatchers.IO) { app.accounts.all { app.removeAccount(it) } }
        if (result) clearToken()
        return result
    }

    /**
     * Inner so that onSuccess can write the repository's tokenState, which it does before
     * resuming, so the caller can read the token once Success is returned.
     */
    inner class LoginCallback(private val continuation: Continuation<AuthResult>) :
        AuthenticationCallback {
        override fun onCancel() {
            continuation.resume(AuthResult.Cancelled)
        }

        override fun onError(exception: MsalException) {
            Timber.e(exception)
            continuation.resume(AuthResult.Error(exception))
        }

        override fun onSuccess(authenticationResult: IAuthenticationResult) {
            tokenState.update { authenticationResult.accessToken }
            continuation.resume(AuthResult.Success)
        }
    }
}
