package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.di.BaseNavActivity
import com.hm.monki.monkispace.R
import compose.ComposeUtils

class NavigateToAttributionsAction(
    private val hostNav: BaseNavActivity
) : () -> Unit {
    override fun invoke() {
        // Action-only direction from the user profile, so the attributions screen gets no
        // arguments.
        ComposeUtils.navigate(hostNav.navController, ActionOnlyNavDirections(R.id.userProfileToAttributions))
    }
}
