package app.teldavex

import com.dralavia.sdk.internal.ui.teldaVex.TeldaVexFragment
import androidx.navigation.fragment.NavHostFragment

class TeldaVexDismissAction(
    val fragment: TeldaVexFragment,
) : () -> Unit {
    override fun invoke() {
        // Runs the same call on the held fragment as TeldaVexCloseAction does.
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
