package app.clearbasket.ui

import a2.k0_2
import androidx.compose.runtime.Composer
import com.dralavia.sdk.ui.clearBasket.ClearBasketScreen
import un.x0_2

private class ClearBasketContent(
  private val state: x0_2<ClearBasketState>,
  private val onEvent: (ClearBasketEvent) -> Unit,
  private val changed: Int,
) : (Composer, Int) -> Unit {
  /**
   * The incoming flags are ignored. Only the captured changed value, with its lowest bit set, is
   * passed on.
   */
  override fun invoke(composer: Composer, flags: Int) {
    ClearBasketScreen(k0_2.Y0(changed or 1), composer, onEvent, state)
  }
}
