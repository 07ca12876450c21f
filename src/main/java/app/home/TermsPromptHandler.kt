/*
 * Sends a prompt event through the main view model when a verified user has no terms acceptance
 * date.
 */
package app.home

import com.dralavia.sdk.internal.repository.UserDetails

internal class TermsPromptHandler(private val viewModel: MainViewModel) :
    (UserDetails?) -> Unit {

    override fun invoke(userDetails: UserDetails?) {
        // Null details, an unverified user or a recorded date all skip the event.
        if (userDetails != null
            && userDetails.isVerified
            && userDetails.termsAcceptedDate == null
        ) {
            viewModel.mutableEvents.tryEmit(Unit)
        }
    }
}
