/*
 * Navigation direction to the login destination that puts an optional LoginFragmentNavArgs into
 * the Bundle under "loginArgs".
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.hm.dralavia.onboarding.LoginFragmentNavArgs
import java.io.Serializable

data class GlobalActionToLogin(
    val loginArgs: LoginFragmentNavArgs? = null
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The declared class is tested, not the value. A null loginArgs becomes a null entry,
            // and a class that is neither Parcelable nor Serializable leaves the Bundle empty.
            if (Parcelable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java)) {
                result.putParcelable("loginArgs", this.loginArgs as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java)) {
                result.putSerializable("loginArgs", this.loginArgs as Serializable?)
            }
            return result
        }
    override val actionId: Int
        get() = R.id.globalActionToLogin
}
