/*
 * Bridges MSAL's callback for creating a multiple-account client application into a coroutine by
 * resuming the given continuation once with the result.
 */
package auth

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AppCreatedListener(
    private val continuation: Continuation<IMultipleAccountPublicClientApplication>
) : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
    override fun onCreated(application: IMultipleAccountPublicClientApplication) {
        continuation.resume(application)
    }

    /**
     * The error surfaces as an exception thrown from the suspended call rather than as a returned
     * value.
     */
    override fun onError(exception: MsalException) {
        continuation.resumeWithException(exception)
    }
}
