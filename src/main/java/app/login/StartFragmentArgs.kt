/*
 * Holds the start screen's navigation argument and rebuilds it from a Bundle.
 */
package app.login

import androidx.navigation.NavArgs

data class StartFragmentArgs(
    val skipOnboardingLogin: Boolean = false,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): StartFragmentArgs {
            val __skipOnboardingLogin : Boolean
            // The bundle gets this class's loader before any values are read from it.
            bundle.setClassLoader(StartFragmentArgs::class.java.classLoader)
            // The key check separates an absent key from a stored false. Both end as false, which
            // matches the constructor default.
            if (bundle.containsKey("skipOnboardingLogin")) {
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
