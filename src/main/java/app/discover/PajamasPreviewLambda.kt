package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

class PajamasPreviewLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // There is no remembered state here. Focus is fixed at true, the field holds "Pajamas",
        // and the last argument is left out, so SearchHeader's default is used for it.
        SearchHeader(
            false,
            true,
            NoOpSuspendAction.instance,
            NoOpCallbackTwo.instance,
            NoOpStateCallback.instance,
            NoOpUnitAction.instance,
            NoOpSecondAction.instance,
            true,
            TextFieldValue("Pajamas"),
            true,
        )
    }

    companion object {
        val instance: Function2<Composer, Int, Unit> = PajamasPreviewLambda()
    }
}
