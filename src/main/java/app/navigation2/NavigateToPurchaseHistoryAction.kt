/*
 * When invoked, navigates the host's NavController along userProfileToPurchaseHistory; Navigation
 * throws if the current destination lacks that action.
 */
package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.di.BaseNavActivity
import com.hm.monki.monkispace.R

class NavigateToPurchaseHistoryAction(
    private val hostNav: BaseNavActivity
) : () -> Unit {

    override fun invoke() {
        hostNav.navController.navigate(ActionOnlyNavDirections(R.id.userProfileToPurchaseHistory))
    }
}
