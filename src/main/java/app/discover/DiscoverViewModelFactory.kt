/*
 * ViewModelProvider factory that builds a DiscoverViewModel from the stored application, banner
 * flag, store id and key.
 */
package app.discover

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dralavia.sdk.ui.discover.DiscoverViewModel

@Suppress("UNCHECKED_CAST")
class DiscoverViewModelFactory(
    private val application: Application,
    private val showBanner: Boolean,
    private val storeId: String?,
    private val apiKey: String?,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read; the new instance is cast to the requested T.
        return DiscoverViewModel(application, showBanner, storeId, apiKey) as T
    }
}
