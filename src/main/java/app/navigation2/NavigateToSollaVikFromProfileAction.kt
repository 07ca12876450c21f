/*
 * When invoked, navigates along userProfileToSollaVik, the profile-side route to the same screen
 * that NavigateToSollaVikAction reaches from main.
 */
package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.di.BaseNavActivity
import com.hm.monki.monkispace.R

class NavigateToSollaVikFromProfileAction(
    private val hostNav: BaseNavActivity
) : () -> Unit {

    override fun invoke() {
        hostNav.navController.navigate(ActionOnlyNavDirections(R.id.userProfileToSollaVik))
    }
}
