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
import compose.ComposeUtils

class NavigateToTabOrCheckoutAction(
    private val checkoutOnly: Boolean,
    private val activity: MainActivity
) : () -> Unit {
    /**
     * The order of checks sets priority: checkout-only wins over a selected store, which wins over
     * personal shopper. Each main graph takes its own TabDestination type.
     */
    override fun invoke() {
        if (checkoutOnly) {
            ComposeUtils.navigate(activity.navController, ActionOnlyNavDirections(R.id.globalActionToMainCheckoutOnly))
        } else if (activity.isStoreSelected()) {
            ComposeUtils.navigate(activity.navController, GlobalActionToMainInstant(TabDestination.EXPLORE))
        } else if (SlSessionState.isVelnoRoEnabled()) {
            // The personal shopper graph opens on DISCOVER, not EXPLORE.
            ComposeUtils.navigate(activity.navController, GlobalActionToMainVelnoRo(com.hm.dralavia.menu.velnoRo.TabDestination.DISCOVER))
        } else {
            ComposeUtils.navigate(activity.navController, GlobalActionToMain(com.hm.dralavia.menu.TabDestination.EXPLORE))
        }
    }
}
