/*
 * Requests a sign-in link on the IO dispatcher, then either logs the sign-in event and switches
 * the form to EMAIL_SENT, or shows an error dialog chosen by the failure's cause; the loading
 * state is cleared on both paths.
 */
package com.hm.dralavia.onboarding

import analytics.event.AnalyticsEvent
import analytics.event.AnalyticsTracker
import app.dralavia.DialogHelper.createOkDialog
import com.hm.monki.monkispace.R
import com.dralavia.common.SlapiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Request sign in link from API
 *
 * @param email for which we request sign in link
 */
suspend fun LoginFragment.requestSignInLink(email: String) {
    // Anything thrown here, including by the repository call, becomes a failed Result and reaches
    // the dialog branch below.
    val response = runCatching {
        val repo = viewModel.lazyRepository.value
        withContext(Dispatchers.IO) { repo.requestSignInLink(email) }
    }

    if (response.isSuccess) {
        AnalyticsTracker.EventLogger.logEvent(AnalyticsEvent.SignIn)
        setLoadingState(false)
        currentForm = LoginFragment.LoginForm.EMAIL_SENT
        // Only update layout if the fragment is created and attached
        view?.let {
            updateFormVisibility(animated = true)
        }
    }

    response.exceptionOrNull()?.let {
        setLoadingState(false)
        // Only a SlapiException found as the cause with USER_NOT_FOUND gets the user-not-found
        // dialog; any other failure gets the generic one.
        if ((it.cause as? SlapiException)?.errorType == SlapiException.ErrorKind.USER_NOT_FOUND) {
            createOkDialog(activity, R.string.sl_user_not_found_title, R.string.sl_user_not_found_message).show()
        } else {
            createOkDialog(activity, R.string.sl_request_token_failed_title, R.string.sl_request_token_failed_message).show()
        }
    }
}
