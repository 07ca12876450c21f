/*
 * Maps basket and user updates into a count of unpaused basket items, and into an event for a
 * verified user with no terms acceptance date.
 */
package app.velnoro

import android.app.Application
import app.ui.extensions.collectFlow
import app.viewmodel.DralaViaNavViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MainVelnoRoViewModel(app: Application) : DralaViaNavViewModel<MainVelnoRoDirections>(app) {
    private val mutableBasketCount = MutableStateFlow(MainVelnoRoState())
    val basketCount = mutableBasketCount

    /**
     * With replay 1 and drop-oldest, a late collector still sees the latest event and tryEmit
     * always succeeds.
     */
    private val mutableEvents = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = mutableEvents

    private val basketRepository by lazy { tracker.basketRepository }
    private val userRepository by lazy { tracker.userRepository }

    init {
        collectFlow(basketRepository.activeBasketFlow) {
            // A null basket or item list counts as 0; three items with one paused gives 2.
            mutableBasketCount.value = MainVelnoRoState(
                basketItemCount = it?.items?.count { item -> !item.paused } ?: 0
            )
        }
        collectFlow(userRepository.userState) {
            if (it?.isVerified == true && it.termsAcceptedDate == null) {
                mutableEvents.tryEmit(Unit)
            }
        }
    }
}
