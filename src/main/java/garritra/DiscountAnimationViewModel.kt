/*
 * Keeps discount screen state in a MutableStateFlow and sends AnimationEvent navigation through
 * DralaViaNavViewModel.
 */
package garritra

import android.app.Application
import app.state.getValue
import app.state.setValue
import app.viewmodel.DralaViaNavViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class DiscountAnimationViewModel(
    app: Application,
) : DralaViaNavViewModel<AnimationEvent>(app) {

    val stateHolder = MutableStateFlow(DiscountAnimationState())
    /**
     * Reads and writes go through stateHolder via the app.state delegates, and the internal setter
     * limits assignment to this module.
     */
    var _state by stateHolder
        internal set

}
