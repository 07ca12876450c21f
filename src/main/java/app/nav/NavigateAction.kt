/*
 * Runnable action that either navigates the session to the main destination when closeSheet is
 * true, or pops the sheet's own navigation back stack otherwise.
 */
package app.nav

import app.config.Navigator
import app.config.SlSessionState
import androidx.navigation.fragment.NavHostFragment

class NavigateAction(
    private val closeSheet: Boolean,
    private val sheet: SpinnerBottomSheet) : () -> Unit
{
    override fun invoke() {
        if (closeSheet) {
            SlSessionState.eventHelper.navigate(Navigator.Destination.MainDestination)
        } else {
            NavHostFragment.findNavController(sheet).popBackStack()
        }
    }
}
