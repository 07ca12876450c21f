package app.teldavex

import com.dralavia.sdk.internal.ui.teldaVex.TeldaVexFragment
import app.model.qg_2

class TeldaVexCloseAction(
    val fragment: TeldaVexFragment,
) : () -> Unit {
    /**
     * Runs the same call on the held fragment as TeldaVexDismissAction does.
     */
    override fun invoke() {
        qg_2.v(fragment).o()
    }
}
