/*
 * Supplies BasketItemInfoDialogViewModel instances to ViewModelProvider, passing the application,
 * the item and the optional XForYInformation into its constructor.
 */
package basket.dialog

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.XForYInformation
import com.dralavia.sdk.internal.ui.basket.dialog.BasketItemInfoDialogViewModel

internal class BasketItemInfoViewModelFactory(val application: Application, val basketItem: BasketItem, val xForYInformation: XForYInformation?) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // modelClass is ignored, so the unchecked cast fails only where a caller uses the result as
    // some other type.
    return BasketItemInfoDialogViewModel(application, basketItem, xForYInformation) as T
  }
}
