/*
 * Clears focus from the email input when the keyboard's Done action fires. It returns false, so
 * the event is not consumed and the default handling still runs.
 */
package app.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.hm.dralavia.onboarding.LoginFragment

class LoginEditorActionListener(private val loginFragment: LoginFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            loginFragment.binding.emailInput.clearFocus()
        }
        return false
    }
}
