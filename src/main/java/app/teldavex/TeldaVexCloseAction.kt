package app.teldavex

import com.dralavia.sdk.internal.ui.teldaVex.TeldaVexFragment
import androidx.navigation.fragment.NavHostFragment

class TeldaVexCloseAction(
    val fragment: TeldaVexFragment,
) : () -> Unit {
    /**
     * Runs the same call on the held fragment as TeldaVexDismissAction does.
     */
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
