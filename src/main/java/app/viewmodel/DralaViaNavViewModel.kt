/*
 * Adds navigation to the base view model: navigateTo sets a destination on a NavigatorEmitter from
 * viewModelScope, and navigator exposes the emitter's flow with debug logging.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket2.ClearBasketEffectBase
import app.basket2.NavigatorEmitter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

open class DralaViaNavViewModel<NA : ClearBasketEffectBase>(app: Application) : BaseViewModel(
    app
) {

    private val navChannel = NavigatorEmitter<NA>()

    /**
     * Each read of the getter builds a new logging flow over the same emitter.
     */
    val navigator: Flow<NA>
        get() = navChannel.navigator.onEach { Timber.d(":::: emitted $it") }

    fun navigateTo(destination: NA) {
        // Once the view model is cleared its scope is cancelled, so later calls set nothing.
        viewModelScope.launch {
            Timber.d(":::: posted $destination")
            navChannel.navigationState.value = destination
        }
    }

}
