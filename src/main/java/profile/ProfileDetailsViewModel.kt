/*
 * Keeps the personal details screen's loading and save-button state and starts the save. Name and
 * VelnoRo edits both go through onVelnoRoOptionChanged, which stores the name and enables save
 * only for a non-empty name that differs from the user's or an option that differs from the
 * session. save then sets loading and launches the update with the stored name.
 */
package profile

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket2.ClearBasketEffectBase
import app.config.SlSessionState
import app.viewmodel.DralaViaNavViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal object SignedOutEvent : ClearBasketEffectBase

internal object SignedInEvent : ClearBasketEffectBase

internal data class ProfileDetailsState(val isLoading: Boolean = false, val enableSaveButton: Boolean = false)

/** Personal details: name and personal-shopper mode, saved through [UpdateUserDetailsCoroutine]. */
internal class ProfileDetailsViewModel(app: Application) : DralaViaNavViewModel<ClearBasketEffectBase>(app) {

    /**
     * Both repositories are resolved from tracker on first use.
     */
    val userDetailsState by lazy { tracker.userRepository }
    val sessionSource = lazy { tracker.basketRepository }
    val userDetailsHolder get() = userDetailsState.userState
    val stateHolder = MutableStateFlow(ProfileDetailsState())
    val state get() = stateHolder.value
    private var name = ""

    fun setState(state: ProfileDetailsState) {
        stateHolder.value = state
    }

    fun onNameChanged(name: String, isVelnoRoOn: Boolean) = onVelnoRoOptionChanged(name, isVelnoRoOn)

    fun onVelnoRoOptionChanged(name: String, isVelnoRoOn: Boolean) {
        this.name = name
        // For example, a name equal to the user's with the option unchanged leaves save disabled,
        // and an empty name disables it whatever else changed.
        val changed = name != userDetailsHolder.value?.name || isVelnoRoOn != SlSessionState.isVelnoRoEnabled()
        setState(state.copy(enableSaveButton = name.isNotEmpty() && changed))
    }

    fun save(isVelnoRoOn: Boolean) {
        setState(state.copy(isLoading = true))
        viewModelScope.launch { UpdateUserDetailsCoroutine(this@ProfileDetailsViewModel, name, isVelnoRoOn)() }
    }
}
