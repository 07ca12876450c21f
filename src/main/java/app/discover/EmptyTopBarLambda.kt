/*
 * A top-bar actions slot in raw (RowScope, Composer, Int) form that adds nothing. It is shared
 * through its companion instance and TopBarLambdas.emptyLambda.
 */
package app.discover

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class EmptyTopBarLambda : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // No actions
    }

    companion object {
        val instance: Function3<RowScope, Composer, Int, Unit> = EmptyTopBarLambda()
    }
}
