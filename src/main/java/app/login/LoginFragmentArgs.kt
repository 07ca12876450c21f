/*
 * Builds navigation arguments from a Bundle, reading the optional loginArgs entry and leaving it
 * null when the key is absent.
 */
package app.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.onboarding.LoginFragmentNavArgs
import java.io.Serializable

data class LoginFragmentArgs(val loginArgs: LoginFragmentNavArgs? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
            val loginArgs = if (bundle.containsKey("loginArgs")) {
                // Checks that the argument type can live in a Bundle, and throws before the cast
                // if it is neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java) &&
                    !Serializable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java)) {
                    throw UnsupportedOperationException(LoginFragmentNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("loginArgs") as LoginFragmentNavArgs?
            } else {
                null
            }
            return LoginFragmentArgs(loginArgs)
        }
    }
}
