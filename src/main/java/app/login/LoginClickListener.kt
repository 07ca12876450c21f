/*
 * Handles the submit click. It clears focus from both inputs, hides the keyboard and then acts on
 * the fragment's current form. Sign-up launches a coroutine that calls signUp with the email, the
 * trimmed name and the consent flag. Sign-in and email-sent fill in the link-requested text, set
 * the loading state and launch a sign-in link continuation. Any other form does nothing.
 */
package app.login

import android.view.View
import com.hm.monki.monkispace.R
import com.hm.dralavia.onboarding.LoginFragment
import com.hm.dralavia.onboarding.SignInLinkContinuation
import lifecycle.CollectionsUtil

class LoginClickListener(
    private val loginFragment: LoginFragment,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        loginFragment.binding.nameInput.clearFocus()
        loginFragment.binding.emailInput.clearFocus()
        val context = loginFragment.requireContext()
        loginFragment.hideKeyboard(context, view)
        when (loginFragment.currentForm) {
            LoginFragment.LoginForm.SIGN_UP -> {
                // Work starts only while the fragment still has a view, so nothing is launched
                // once its view is gone.
                if (loginFragment.view != null) {
                    CollectionsUtil.scopeOf(loginFragment).launch {
                        // A null name text becomes an empty string before trimming, so the name
                        // passed is never null.
                        loginFragment.signUp(loginFragment.getEmail(), (loginFragment.binding.nameInput.text?.toString() ?: "").trim(), loginFragment.binding.consentCheckbox.isChecked)
                    }
                }
            }
            LoginFragment.LoginForm.SIGN_IN, LoginFragment.LoginForm.EMAIL_SENT -> {
                if (loginFragment.view != null) {
                    loginFragment.binding.emailSentBodyText.text = loginFragment.resources.getString(R.string.sl_emailLinkRequested_body_text, loginFragment.getEmail())
                    val email = loginFragment.getEmail()
                    loginFragment.setLoadingState(true)
                    CollectionsUtil.scopeOf(loginFragment).launch(SignInLinkContinuation(loginFragment, email, null))
                }
            }
            else -> {}
        }
    }
}
