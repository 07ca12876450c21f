package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.di.BaseNavActivity
import com.hm.monki.monkispace.R
import compose.ComposeUtils

class NavigateToDeveloperSettingsAction(
    private val hostNav: BaseNavActivity
) : () -> Unit {
    override fun invoke() {
        // Action-only direction, so no arguments reach the developer settings screen.
        ComposeUtils.navigate(hostNav.navController, ActionOnlyNavDirections(R.id.userProfileToDeveloperSettings))
    }
}
