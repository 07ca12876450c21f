/*
 * Shows SollaVikScreen inside SlTheme and passes it a ViewActionForwarder made from the fragment's
 * viewModel.
 */
package sollavik

import androidx.compose.runtime.Composable
import app.theme.SlTheme
import com.dralavia.sdk.internal.ui.developer.sollaVik.SollaVikFragment
import com.dralavia.sdk.internal.ui.developer.sollaVik.SollaVikScreen
import com.dralavia.sdk.internal.ui.developer.sollaVik.ViewActionForwarder

@Composable
internal fun SollaVikHost(fragment: SollaVikFragment) = SlTheme { SollaVikScreen(ViewActionForwarder(fragment.viewModel)) }
