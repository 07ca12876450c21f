/*
 * Shows the filter controls as an expanded, edge-to-edge bottom sheet over the categories screen.
 * It takes the view model from the discoverCategoriesNavGraph entry, so it shares the instance
 * stored for that graph. Filter actions therefore change the same state the categories list
 * renders. onCreateDialog sets up the window and sheet behaviour before any content exists, and
 * onViewCreated then fills the ComposeView.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import androidx.core.view.WindowCompat
import app.theme.SlTheme
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight

/** Filter bottom sheet */
internal class DiscoverFilterBottomSheet : BottomSheetDialogFragment() {
    /**
     * No factory is passed here, so this relies on the instance already stored for the graph, not
     * on arguments of its own.
     */
    private val viewModel: DiscoverCategoriesViewModel by navGraphViewModels(R.id.discoverCategoriesNavGraph)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val context = requireActivity()
        // Both system bars get this surface color, so they match the sheet background.
        val navigationBarColor = context.getThemeColor(R.attr.slColorSurfacePrimary)

        dialog.window?.apply {
            setStatusBarsLight(true)
            setNavigationBarsLight(true)
            dialog.window?.navigationBarColor = navigationBarColor
            dialog.window?.statusBarColor = navigationBarColor
            // Drawing edge-to-edge lets the sheet content extend behind the system bars.
            WindowCompat.setDecorFitsSystemWindows(this, false)

            // Removes the dimmed scrim, so the screen beneath keeps its full brightness.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog.behavior.apply {
            isDraggable = true
            skipCollapsed = false
            // Opens fully expanded, and because skipCollapsed is false, dragging down can stop at
            // the collapsed height before the sheet is dismissed.
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as ComposeView).setContent {
            SlTheme {
                Surface {
                    // onClose only pops the sheet off the back stack and leaves the view model's
                    // state as it is.
                    FilterSheetContent(
                        state = viewModel.state.collectAsState().value,
                        onAction = viewModel::postViewAction,
                        onClose = {
                            findNavController().navigateUp()
                        },
                    )
                }
            }
        }
    }
}
