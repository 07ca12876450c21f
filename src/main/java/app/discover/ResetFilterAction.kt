package app.discover

import app.config.Navigator
import app.config.SlSessionState

object ResetFilterAction : () -> Unit {
    override operator fun invoke() {
        // The discover header's profile button: goes to the user profile destination through the
        // shared SlSessionState navigation.
        SlSessionState.eventHelper.navigate(Navigator.Destination.UserProfileDestination)
    }
}
