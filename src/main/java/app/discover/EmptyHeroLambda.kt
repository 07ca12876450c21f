/*
 * A hero slot in raw (ColumnScope, Composer, Int) form that draws nothing. Its companion instance
 * is shared as PromoLambdas.heroLambda.
 */
package app.discover

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class EmptyHeroLambda : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // Empty hero content
    }

    companion object {
        val instance: Function3<ColumnScope, Composer, Int, Unit> = EmptyHeroLambda()
    }
}
