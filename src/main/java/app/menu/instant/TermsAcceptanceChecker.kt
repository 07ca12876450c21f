package app.menu.instant

import com.hm.dralavia.menu.instant.MainInstantViewModel
import com.dralavia.sdk.internal.repository.UserDetails

class TermsAcceptanceChecker(val viewModel: MainInstantViewModel) :
    Function1<UserDetails?, Unit> {
    override fun invoke(userDetails: UserDetails?) {
        // A verified user who has not yet accepted the terms triggers an event.
        if (userDetails != null && userDetails.isVerified && userDetails.termsAcceptedDate == null) {
            // This emits on every update that matches, not only the first. A null user never
            // emits.
            viewModel.eventFlow.tryEmit(Unit)
        }
    }
}
