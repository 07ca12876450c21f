/*
 * Draws the out-of-stock sheet: a title, body text chosen by whether the user is at checkout, the
 * unavailable products (or a skeleton while loading) and an OK button. OutOfStockScreen collects
 * the view model's state flow and maps it into OutOfStockContent. It turns the button click into a
 * Dismiss view action.
 */
package outofstock

import app.dralavia.ViewAction
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.previews.ProductCardSkeleton
import app.previews.SectionWithTitle
import app.theme.SlLocals
import ui.button.LoadingState
import ui.button.PrimaryButton
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.StateFlow

/**
 * Stateless layout; the defaults let callers pass only items and a button state, and the click
 * then does nothing through NoOp.
 */
@Composable
fun OutOfStockContent(
    items: List<Product>,
    buttonState: LoadingState,
    isCheckout: Boolean = true,
    isLoading: Boolean = false,
    onViewAction: () -> Unit = NoOp
) {
    SectionWithTitle(
        title = stringResource(id = R.string.sl_outOfStockMessage_title_label),
        modifier = Modifier.Companion.animateContentSize(),
    ) {
        Column(
            modifier = Modifier.Companion.fillMaxWidth()
        ) {
            Text(
                if (isCheckout) stringResource(id = R.string.sl_outOfStockMessage_body_checkout_text)
                else stringResource(id = R.string.sl_outOfStockMessage_body_basket_text),
                modifier = Modifier.Companion.padding(horizontal = 20.dp),
                style = SlLocals.typography.pSmall
            )
            Spacer(modifier = Modifier.Companion.height(16.dp))
            // While loading, only a skeleton shows. Otherwise the list takes leftover height
            // through weight(1f, fill = false), so a short list doesn't stretch and a long one
            // scrolls while the button stays below it. nestedScroll forwards scrolling to an
            // enclosing View-based scrolling parent.
            when {
                isLoading -> {
                    ProductCardSkeleton()
                }

                else -> LazyColumn(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .weight(1f, fill = false)
                        .nestedScroll(rememberNestedScrollInteropConnection()),
                    content = ItemsList(items)
                )
            }
            // The button state comes from the view model: Loading before items arrive and during
            // removal, Enabled once loaded.
            PrimaryButton(
                onClick = onViewAction,
                text = stringResource(id = R.string.sl_general_ok_action),
                modifier = Modifier.Companion.padding(horizontal = 20.dp, vertical = 16.dp),
                state = buttonState
            )
        }
    }
}

@Composable
fun OutOfStockScreen(
    postViewAction: (action: ViewAction) -> Unit,
    viewState: StateFlow<OutOfStockState>,
    isCheckout: Boolean,
) {
    val vs by viewState.collectAsState()
    // Only each basket item's product is displayed; a click posts Dismiss for the view model to
    // handle.
    OutOfStockContent(
        items = vs.items.map { it.product },
        buttonState = vs.buttonState,
        isLoading = viewState.value.isLoading,
        isCheckout = isCheckout,
        onViewAction = { postViewAction(Dismiss) }
    )
}
