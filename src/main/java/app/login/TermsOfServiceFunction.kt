/*
 * Function reference bound to a LoginFragment that opens the terms and conditions through
 * openLegalLink when invoked, using the fragment's activity and the session's links. The receiver
 * is cast back to LoginFragment, and the activity must be an AppCompatActivity or the cast throws.
 */
package app.login

import app.config.ContentType
import app.config.SlSessionState
import androidx.appcompat.app.AppCompatActivity
import app.ui.extensions.openLegalLink
import com.hm.dralavia.onboarding.LoginFragment
import kotlin.jvm.internal.FunctionReferenceImpl

class TermsOfServiceFunction(loginFragment: LoginFragment) : FunctionReferenceImpl(0, loginFragment, LoginFragment::class.java, "openTermsOfService", "openTermsOfService()V", 0), Function0<Any?> {
    override fun invoke() {
        val loginFragment = this.receiver as LoginFragment
        // requireActivity throws IllegalStateException if the fragment is not attached.
        val context = loginFragment.requireActivity() as AppCompatActivity
        openLegalLink(context, ContentType.TermsAndConditions, SlSessionState.sessionHelper.links)
    }
}
