/*
 * Renders a fragment's showcase screen inside SlTheme and a Surface. User actions go through a
 * ViewActionRelay that wraps the fragment's view model, and the displayed state comes from that
 * view model's viewState flow.
 */
package sollavik.showcase.content

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.theme.SlTheme
import com.dralavia.sdk.internal.ui.developer.sollaVik.showcase.ShowcaseContent
import com.dralavia.sdk.internal.ui.developer.sollaVik.showcase.ShowcaseFragment
import com.dralavia.sdk.internal.ui.developer.sollaVik.showcase.ViewActionRelay

@Composable
internal fun ShowcaseCloseButtonContent(showcaseFragment: ShowcaseFragment) {

       SlTheme {
           Surface(content = {
               val showcaseViewModel = showcaseFragment.viewModel
               ShowcaseContent(
                   onAction = ViewActionRelay(showcaseViewModel),
                   viewStateFlow = showcaseViewModel.viewState
               )
           })
        }
    }
