/*
 * Supplies the application and showcase type to ShowcaseViewModel, which the framework's default
 * factory could not construct.
 */
package sollavik.showcase.content

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dralavia.sdk.internal.ui.developer.sollaVik.showcase.ShowcaseType
import com.dralavia.sdk.internal.ui.developer.sollaVik.showcase.ShowcaseViewModel

internal class ShowcaseViewModelFactory(
    private val application: Application,
    private val showcaseType: ShowcaseType
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new ShowcaseViewModel is returned whatever modelClass is requested; the cast is
        // unchecked.
        return ShowcaseViewModel(application, showcaseType) as T
    }

}
