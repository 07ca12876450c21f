package app.teldavex

import com.dralavia.sdk.internal.ui.teldaVex.TeldaVexFragment
import app.model.qg_2

class TeldaVexDismissAction(
    val fragment: TeldaVexFragment,
) : () -> Unit {
    override fun invoke() {
        // Runs the same call on the held fragment as TeldaVexCloseAction does.
        qg_2.v(fragment).o()
    }
}
