/*
 * Builds a DiscoverCategoriesViewModel from the application, product source and category code that
 * were given to the factory.
 */
package app.discover.filters

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.ProductSource
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesViewModel

class ViewModelFactory(
    private val application: Application,
    private val collection: ProductSource,
    private val categoryCode: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a new DiscoverCategoriesViewModel on every call, whatever class modelClass
        // names, and casts it to T.
        return DiscoverCategoriesViewModel(application, collection, categoryCode) as T
    }
}
