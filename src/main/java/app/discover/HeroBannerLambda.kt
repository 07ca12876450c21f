package app.discover

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import app.config.PromotedStore
import app.theme.SlLocals
import kotlin.jvm.internal.Lambda
import ui.button.SelectStoreButton

/**
 * Store button built from a default PromotedStore. Clicks go to a handler that ignores them.
 */
class HeroBannerLambda : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        SelectStoreButton(
            onClick = NoOpOnClickLambda.instance,
            promotedStore = PromotedStore(),
            textColor = SlLocals.LocalSlColors.current.textNegative,
        )
    }

    companion object {
        /**
         * One shared instance is enough because the class holds no state.
         */
        val instance: Function3<ColumnScope, Composer, Int, Unit> = HeroBannerLambda()
    }
}
