package garritra

import android.app.Application
import app.flow.getValue
import app.flow.setValue
import app.viewmodel.DralaViaNavViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class DiscountAnimationViewModel(
    app: Application,
) : DralaViaNavViewModel<AnimationEvent>(app) {

    /**
     * The state lives in a StateFlow, and only this module can replace it.
     */
    var _state by MutableStateFlow(DiscountAnimationState())
        internal set

}
