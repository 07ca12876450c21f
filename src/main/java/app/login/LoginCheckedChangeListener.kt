/*
 * When the checkbox state changes, clears focus from both text inputs and hides the keyboard for
 * the given view. It then asks the fragment to recheck whether submit is enabled.
 */
package app.login

import android.view.View
import android.widget.CompoundButton
import com.hm.dralavia.onboarding.LoginFragment

class LoginCheckedChangeListener(
    private val loginFragment: LoginFragment,
    private val view: View
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        loginFragment.binding.nameInput.clearFocus()
        loginFragment.binding.emailInput.clearFocus()
        val context = loginFragment.requireContext()
        loginFragment.hideKeyboard(context, view)
        loginFragment.updateSubmitEnabled()
    }
}
