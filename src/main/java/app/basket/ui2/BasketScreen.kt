package app.basket.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.basket3.BasketContent
import app.basket3.basketTopBar

/**
 * The basket tab: the top bar over the basket's rows, summary and buttons. utilityViewConfig tells
 * whether the explore tab exists, which the empty basket's continue-shopping button opens.
 */
@Composable
fun BasketScreen(
    uiState: BasketTopBarState,
    basketState: BasketState,
    utilityViewConfig: Boolean,
    screenCallbacks: BasketScreenCallbacks,
) {
    Column(Modifier.fillMaxSize()) {
        basketTopBar(uiState, screenCallbacks)
        BasketContent(basketState, callbacks = screenCallbacks, showContinueShopping = utilityViewConfig)
    }
}
