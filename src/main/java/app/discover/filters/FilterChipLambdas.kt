/*
 * Holds reusable composable lambdas for chip slots: a close icon, and a separator made of a 16dp
 * spacer followed by a divider.
 */
package app.discover.filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.filter.DividerComposables.Divider

object FilterChipLambdas {
    /**
     * Uses the same painter and content description as the trailing icons built in RemovableItem
     * and ClearAllItem.
     */
    val CloseIconLambda = @Composable {
        Icon(
            painter = painterResource(R.drawable.sl_ic_close_small),
            contentDescription = stringResource(R.string.sl_general_close_action)
        )
    }

    /**
     * The RowScope receiver restricts this lambda to slots that invoke it inside a Row.
     */
    val SelectedFilterLambda: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(16.dp))
        Divider()
    }
}
