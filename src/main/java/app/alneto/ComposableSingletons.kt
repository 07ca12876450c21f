/*
 * Holds composable lambdas as single shared instances. Two of them render AlneToModal with a fresh
 * default ViewState inside a MutableStateFlow and an action handler that ignores every action. The
 * third draws the close icon that StoreModalContent passes to its close button.
 */
package app.alneto

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.MutableStateFlow

internal object ComposableSingletons {
    /** Modal rendered with the default view state. */
    val StoreListContent: @Composable () -> Unit = {
        AlneToModal(state = MutableStateFlow(ViewState()), onAction = {})
    }

    /** Modal rendered with the default view state. */
    val StoreSearchContent: @Composable () -> Unit = {
        AlneToModal(
            state = MutableStateFlow(ViewState()),
            onAction = {},
        )
    }

    /**
     * Icon content for the header's close IconButton; the string resource gives screen readers a
     * label for the button.
     */
    val CloseIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.sl_ic_close_small),
            contentDescription = stringResource(R.string.sl_general_close_action),
        )
    }
}
