package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.di.BaseNavActivity
import com.hm.monki.monkispace.R
import compose.ComposeUtils

class NavigateToSollaVikFromProfileAction(
    private val hostNav: BaseNavActivity
) : () -> Unit {

    override fun invoke() {
        // Action-only direction from the user profile, so the theme explorer gets no arguments.
        ComposeUtils.navigate(hostNav.navController, ActionOnlyNavDirections(R.id.userProfileToSollaVik))
    }
}
