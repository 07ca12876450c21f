package app.login

import app.config.ContentType
import app.config.SlSessionState
import app.ui.extensions.ColorResolver
import com.hm.dralavia.onboarding.LoginFragment
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to LoginFragment.openPrivacyNotice; invoke opens privacy content with the
 * current session settings.
 */
class PrivacyNoticeFunction(loginFragment: LoginFragment) : FunctionReferenceImpl(0, loginFragment, LoginFragment::class.java, "openPrivacyNotice", "openPrivacyNotice()V", 0), Function0<Unit> {
    override fun invoke() {
        val loginFragment = this.receiver as LoginFragment
        // requireContext throws IllegalStateException if the fragment is not attached.
        val context = loginFragment.requireContext()
        ColorResolver.openContent(context, ContentType.PrivacyPolicy, SlSessionState.sessionHelper.contentSettings)
    }
}
