package app.login

import androidx.appcompat.widget.t0_2
import androidx.navigation.NavArgs

data class StartFragmentArgs(
    val skipOnboardingLogin: Boolean = false,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): StartFragmentArgs {
            val __skipOnboardingLogin : Boolean
            // A missing key gives false, the same as the constructor default, so an empty bundle
            // yields StartFragmentArgs().
            if (t0_2.e(bundle, "bundle", StartFragmentArgs::class.java, "skipOnboardingLogin")) {
                __skipOnboardingLogin = bundle.getBoolean("skipOnboardingLogin")
            } else {
                __skipOnboardingLogin = false
            }
            return StartFragmentArgs(
                skipOnboardingLogin = __skipOnboardingLogin,
            )
        }
    }
}
