/*
 * When invoked, navigates along mainToSollaVik, which must be defined on the current destination
 * or Navigation throws.
 */
package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.di.BaseNavActivity
import com.hm.monki.monkispace.R

class NavigateToSollaVikAction(
    private val hostNav: BaseNavActivity
) : () -> Unit {
    override fun invoke() {
        hostNav.navController.navigate(ActionOnlyNavDirections(R.id.mainToSollaVik))
    }
}
