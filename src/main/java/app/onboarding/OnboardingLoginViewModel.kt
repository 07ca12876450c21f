/*
 * Requests onboarding recommendations once, when the view model is created, and publishes the
 * outcome as a RecommendationsState flow that starts out loading.
 */
package app.onboarding

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.SlSessionState
import app.repository.Result
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class OnboardingLoginViewModel(
    application: Application
) : BaseViewModel(application) {

    /**
     * Deferred, so the tracker's repository is first read when the init coroutine needs it.
     */
    private val repository = lazy { tracker.notificationRepository }

    private val _recommendationState = MutableStateFlow(RecommendationsState())
    val recommendationsState = _recommendationState

    init {
        viewModelScope.launch {
            // The feature-flag value is passed to the request; because it runs in viewModelScope,
            // it is cancelled if the view model is cleared first.
            val result = repository.value.getRecommendations(SlSessionState.sessionHelper.featureFlags.onboardingRecommendations)

            // A success updates the recommendations. A failure ends loading and keeps its error.
            when (result) {
                is Result.Success -> {
                    // Online-only products are filtered out, so a result made up only of online
                    // products ends loading with an empty list.
                    _recommendationState.value = recommendationsState.value.copy(
                        isLoading = false,
                        recommendations = result.value.filter { !it.isOnlineOnly() },
                        error = null
                    )
                }
                is Result.Failure -> {
                    // Any recommendations already held are left unchanged.
                    _recommendationState.value = recommendationsState.value.copy(
                        isLoading = false,
                        error = result.error
                    )
                }
            }
        }
    }
}
