/*
 * Creates a StorePickerViewModel from the application and a store id that may be null. It returns
 * that model for whichever class is requested, cast unchecked to that type.
 */
package app.nav

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dralavia.sdk.internal.ui.store.StorePickerViewModel

class StoreViewModelFactory(
    val application: Application,
    val storeId: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return StorePickerViewModel(application, storeId) as T
    }
}
