package app.onboarding

import android.view.View
import app.config.Navigator.Destination
import app.config.SlSessionState

/** Onboarding login step: sign up, log in and "later" hand their destination to the router. */
class SignupClickListener : View.OnClickListener {
    override fun onClick(v: View?) = SlSessionState.eventHelper.navigate(Destination.SignupDestination)
}

class LoginClickListener : View.OnClickListener {
    override fun onClick(v: View?) = SlSessionState.eventHelper.navigate(Destination.LoginDestination)
}

class DeferClickListener : View.OnClickListener {
    override fun onClick(v: View?) = SlSessionState.eventHelper.navigate(Destination.MainDestination)
}
