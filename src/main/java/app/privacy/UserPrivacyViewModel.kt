/*
 * Sends a verification update for the user in viewModelScope. When the repository returns success
 * with a terms-accepted date, it emits a copy of the state with navigateBack set so the screen can
 * close.
 */
package app.privacy

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.repository.Result
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class UserPrivacyViewModel(app: Application) : BaseViewModel(app) {

    private val repository by lazy { tracker.userRepository }
    private val mutableStateFlow = MutableStateFlow(UserPrivacyState())
    val state = mutableStateFlow

    fun onTermsAcceptedByUser() {
        viewModelScope.launch {
            val result = repository.updateUser(isVerified = true)
            // A failure or a missing date leaves the state untouched.
            if (result is Result.Success && result.value?.termsAcceptedDate != null) {
                mutableStateFlow.emit(mutableStateFlow.value.copy(navigateBack = true))
            }
        }
    }
}
