/*
 * Turns MSAL's silent token callback into a coroutine resumption: success resumes the continuation
 * with the authentication result, and an MsalException is thrown at the caller's suspension point.
 */
package auth

import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SilentCallback(private val continuation: Continuation<IAuthenticationResult>) :
    SilentAuthenticationCallback {
    override fun onError(exception: MsalException) {
        continuation.resumeWithException(exception)
    }

    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        continuation.resume(authenticationResult)
    }
}
