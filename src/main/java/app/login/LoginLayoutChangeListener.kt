/*
 * Forwards every layout change of the observed view to the fragment's onRootLayoutChanged, passing
 * the view and ignoring the old and new bounds.
 */
package app.login

import android.view.View
import com.hm.dralavia.onboarding.LoginFragment

class LoginLayoutChangeListener(private val loginFragment: LoginFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        loginFragment.onRootLayoutChanged(view)
    }
}
