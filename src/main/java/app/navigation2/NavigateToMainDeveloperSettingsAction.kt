/*
 * When invoked, navigates along mainToDeveloperSettings, so the current destination must be one
 * that defines that action or Navigation throws.
 */
package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.di.BaseNavActivity
import com.hm.monki.monkispace.R

class NavigateToMainDeveloperSettingsAction(
    private val hostNav: BaseNavActivity
) : () -> Unit {
    override fun invoke() {
        hostNav.navController.navigate(ActionOnlyNavDirections(R.id.mainToDeveloperSettings))
    }
}
