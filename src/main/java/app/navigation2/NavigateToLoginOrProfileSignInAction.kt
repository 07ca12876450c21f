/*
 * Both flags are fixed at construction. On invoke it does nothing unless shouldNavigate is true. A
 * signed-in user goes to the profile through navigateToUserProfile.
 */
package app.navigation2

import app.di.GlobalActionToLogin
import com.hm.dralavia.MainActivity
import com.hm.dralavia.onboarding.LoginFragment
import com.hm.dralavia.onboarding.LoginFragmentNavArgs

class NavigateToLoginOrProfileSignInAction(
    private val shouldNavigate: Boolean,
    private val isSignedIn: Boolean,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        if (shouldNavigate) {
            if (isSignedIn) {
                navigateToUserProfile(activity.navController)
            } else {
                activity.navController.navigate(GlobalActionToLogin(LoginFragmentNavArgs(LoginFragment.LoginForm.SIGN_IN))
                )
            }
        }
    }
}
