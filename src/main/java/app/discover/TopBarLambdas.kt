/*
 * Gathers the shared top-bar slot instances: the search, profile and close icons, plus an empty
 * actions slot, each taken from its class's companion object.
 */
package app.discover

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object TopBarLambdas {
    val searchIconLambda: @Composable () -> Unit = SearchIconLambda.instance
    val profileIconLambda: @Composable () -> Unit = ProfileIconLambda.instance
    val emptyLambda: Function3<RowScope, Composer, Int, Unit> = EmptyTopBarLambda.instance
    val crossIconLambda: @Composable () -> Unit = CloseIconLambda.instance
}
