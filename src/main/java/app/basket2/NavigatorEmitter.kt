package app.basket2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

class NavigatorEmitter<T : ClearBasketEffectBase> {
    val navigationState = MutableStateFlow<T?>(null)

    // Emits each pending navigation once, then clears it.
    val navigator = navigationState.filterNotNull().onEach {
        // Resetting to null lets an equal effect emit again, since StateFlow skips a value equal
        // to the current one; filterNotNull drops the reset.
        navigationState.value = null
    }
}
