package app.discover

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * Shared top bar slots. emptyLambda leaves the action row empty.
 */
object TopBarLambdas {
    val searchIconLambda: Function2<Composer, Int, Unit> = SearchIconLambda.instance
    val profileIconLambda: Function2<Composer, Int, Unit> = ProfileIconLambda.instance
    val emptyLambda: Function3<RowScope, Composer, Int, Unit> = EmptyTopBarLambda.instance
    val crossIconLambda: Function2<Composer, Int, Unit> = CloseIconLambda.instance
}
