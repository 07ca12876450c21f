/*
 * Supplies ProductDetailsViewModel instances built from the stored application and navigation
 * args.
 */
package app.product.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs

class ProductDetailsViewModelFactory(
  private val application: Application,
  private val navArgs: ProductDetailsNavArgs,
) : ViewModelProvider.Factory {

  /**
   * The requested modelClass is ignored. Because T is erased, asking for another class still
   * returns a ProductDetailsViewModel, and the mismatch only shows where the caller uses the
   * result.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(
    modelClass: Class<T>
  ): T = ProductDetailsViewModel(
    app = application,
    navArgs = navArgs,
  ) as T
}
