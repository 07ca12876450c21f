/*
 * Callable taking a Composer that renders ClearBasketScreen with the held state flow and event
 * callback.
 */
package app.clearbasket.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dralavia.sdk.ui.clearBasket.ClearBasketScreen
import kotlinx.coroutines.flow.StateFlow

private class ClearBasketContent(
  private val state: StateFlow<ClearBasketState>,
  private val onEvent: (ClearBasketEvent) -> Unit,
  private val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, flags: Int) {
    // Sets bit 1 of changed before calling updateChangedFlags; the flags argument passed to invoke
    // is ignored.
    ClearBasketScreen(updateChangedFlags(changed or 1), composer, onEvent, state)
  }
}
