/*
 * Builds the toaster view model from the application and navigation arguments fixed when the
 * factory is constructed.
 */
package app.product.toaster

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterNavArgs
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterViewModel

class ProductToasterViewModelFactory(
    private val application: Application,
    private val navArgs: ProductToasterNavArgs
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so a ProductToasterViewModel is returned for any request. Asking
        // for another class gives a ClassCastException where the caller uses the result.
        return ProductToasterViewModel(application, navArgs) as T
    }
}
