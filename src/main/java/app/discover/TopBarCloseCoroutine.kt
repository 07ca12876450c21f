package app.discover

import y1.s_2

class TopBarCloseCoroutine(
    private val show: Boolean,
    private val onClose: s_2,
) {
    suspend operator fun invoke() {
        // When show is false, onClose is never called and this returns immediately.
        if (show) {
            onClose.a()
        }
    }
}
