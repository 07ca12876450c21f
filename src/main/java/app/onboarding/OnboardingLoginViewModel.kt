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
     * Lazy, so the repository is first fetched inside the coroutine, not at construction.
     */
    private val repository = lazy { tracker.notificationRepository }

    private val _recommendationState = MutableStateFlow(RecommendationsState())
    val recommendationsState = _recommendationState

    init {
        viewModelScope.launch {
            // The feature flag value is read when the request starts.
            val result = repository.value.getRecommendations(SlSessionState.sessionHelper.featureFlags.onboardingRecommendations)

            // Only a success updates the state. Any other result leaves isLoading true and error
            // null.
            when (result) {
                is Result.Success -> {
                    _recommendationState.value = recommendationsState.value.copy(
                        isLoading = false,
                        recommendations = result.value.filter { !it.isOnlineOnly() },
                        error = null
                    )
                }
                else -> {}
            }
        }
    }
}
