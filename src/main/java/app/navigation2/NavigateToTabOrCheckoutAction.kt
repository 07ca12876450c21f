package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.config.SlSessionState
import app.di.GlobalActionToMain
import app.di.GlobalActionToMainInstant
import app.di.GlobalActionToMainVelnoRo
import app.ui.extensions.isStoreSelected
import com.hm.monki.monkispace.R
import com.hm.dralavia.MainActivity
import com.hm.dralavia.menu.instant.TabDestination

class NavigateToTabOrCheckoutAction(
    private val checkoutOnly: Boolean,
    private val activity: MainActivity
) : () -> Unit {
    /**
     * The order of checks sets priority: checkout-only wins over the instant app, which wins over
     * personal shopper. Each main graph takes its own TabDestination type.
     */
    override fun invoke() {
        if (checkoutOnly) {
            activity.navController.navigate(ActionOnlyNavDirections(R.id.globalActionToMainCheckoutOnly))
        } else if (activity.isStoreSelected()) {
            activity.navController.navigate(GlobalActionToMainInstant(TabDestination.EXPLORE))
        } else if (SlSessionState.isVelnoRoEnabled()) {
            // The personal shopper graph opens on DISCOVER, not EXPLORE.
            activity.navController.navigate(GlobalActionToMainVelnoRo(com.hm.dralavia.menu.velnoRo.TabDestination.DISCOVER))
        } else {
            activity.navController.navigate(GlobalActionToMain(com.hm.dralavia.menu.TabDestination.EXPLORE))
        }
    }
}
