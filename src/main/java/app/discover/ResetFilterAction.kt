package app.discover

import app.config.Navigator
import app.config.SlSessionState

object ResetFilterAction : () -> Unit {
    override operator fun invoke() {
        // Goes back to the discover destination through the shared SlSessionState navigation.
        SlSessionState.eventHelper.navigate(Navigator.Destination.DiscoverDestination)
    }
}
