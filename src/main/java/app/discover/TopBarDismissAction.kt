package app.discover

import b1.v0_2
import y1.k_2

class TopBarDismissAction(
    private val sheetState: k_2,
    private val onDismiss: () -> Unit,
) : (v0_2) -> Unit {
    override operator fun invoke(it: v0_2) {
        // The sheet state is updated before onDismiss runs; the argument is ignored.
        sheetState.m(true)
        onDismiss()
    }
}
