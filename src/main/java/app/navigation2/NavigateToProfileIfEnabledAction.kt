/*
 * Goes to the user profile through navigateToUserProfile, and logs OpenProfile there, only when
 * showProfile was true at construction; otherwise invoke does nothing.
 */
package app.navigation2

import com.hm.dralavia.MainActivity

class NavigateToProfileIfEnabledAction(
    private val showProfile: Boolean,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        if (showProfile) {
            navigateToUserProfile(activity.navController)
        }
    }
}
