/*
 * When invoked, navigates the host's NavController along userProfileToAttributions with no
 * arguments, the same route as NavigateToAttributionsAction.
 */
package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.di.BaseNavActivity
import com.hm.monki.monkispace.R

class NavigateToAttributionsFromMenuAction(
    private val hostNav: BaseNavActivity
) : () -> Unit {
    override fun invoke() {
        hostNav.navController.navigate(ActionOnlyNavDirections(R.id.userProfileToAttributions))
    }
}
