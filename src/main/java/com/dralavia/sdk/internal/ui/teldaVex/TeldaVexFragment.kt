/*
 * Hosts the verification web flow in a fully expanded bottom sheet. It builds the start URL, hands
 * it to TeldaVexScreen inside a ComposeView, and reacts to TeldaVexEffect values from the view
 * model. The sheet closes on one effect; on the others an error dialog appears, and its OK button
 * dismisses the sheet. The URL-parsing lambda passed down decides which redirects become Verify
 * actions, and every screen action goes back through viewModel.postViewAction.
 */
package com.dralavia.sdk.internal.ui.teldaVex

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import app.config.SlSessionState
import app.dialog2.SingleDialogHolder
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.ui.extensions.collectFlow
import app.teldavex.TeldaVexVerificationArgs
import app.theme.SlTheme

class TeldaVexFragment : BottomSheetDialogFragment() {
    private val viewModel: TeldaVexViewModel by viewModels()
    /**
     * One holder is kept for the fragment, and both the Failed and Conflict dialogs are shown
     * through it.
     */
    private val dialogManager = SingleDialogHolder()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireActivity()
        val bgColor = context.getThemeColor(R.attr.slColorSurfacePrimary)
        // The window can be null, and then the bar styling is skipped. Turning off decor fitting
        // lets the sheet draw behind the system bars. The navigation bar takes the primary surface
        // colour.
        dialog.window?.let {
            it.setStatusBarsLight(false)
            it.setNavigationBarsLight(true)
            it.navigationBarColor = bgColor
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
        // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast reaches its behavior.
        // Starting in STATE_EXPANDED with skipCollapsed set opens the sheet fully, and when
        // dragged down it hides instead of stopping at a peek height.
        return (dialog as BottomSheetDialog).apply {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view starts empty; onViewCreated casts it back to ComposeView and sets its content.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is set up before the content, so effects are handled as soon as the screen
        // can post actions. Verified pops this destination off the nav stack. Failed and Conflict
        // differ only in the message shown.
        collectFlow(viewModel.navigationDestinations) { effect ->
            when (effect) {
                TeldaVexEffect.Verified -> findNavController().navigateUp()
                TeldaVexEffect.Failed -> {
                    AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                        .setMessage(R.string.sl_profilePersonalDetails_studentDiscount_general_error_text)
                        .setPositiveButton(R.string.sl_general_ok_action) { _, _ ->
                            dismiss()
                        }.apply {
                            dialogManager.showDialog(create())
                        }
                }
                TeldaVexEffect.Conflict -> {
                    AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                        .setMessage(R.string.sl_profilePersonalDetails_studentDiscount_discountInUse_error_text)
                        .setPositiveButton(R.string.sl_general_ok_action) { _, _ ->
                            dismiss()
                        }.apply {
                            dialogManager.showDialog(create())
                        }
                }
            }
        }
        (view as ComposeView).setContent {
            SlTheme {
                // The user id is read from the current value when this block composes. For
                // example, a configured URI with query a=1 and user id 42 becomes the same URI
                // with ?a=1&subid=42.
                val url = Uri.parse(SlSessionState.teldaVexConfig.uri)
                    .buildUpon()
                    .appendQueryParameter("subid", viewModel.userState.userState.value?.id)
                    .build()
                    .toString()
                // The WebView client calls parseVerificationArgs for each URL load it is asked to
                // handle, and a non-null result is posted as a Verify action.
                TeldaVexScreen(
                    url = url,
                    viewState = viewModel.viewState,
                    parseVerificationArgs = { uri ->
                        uri?.let {
                            // A redirect counts as a verification result only when it carries
                            // "signature"; otherwise this returns null and the WebView loads the
                            // URL normally. "teldavex_userid" is passed on as state.
                            uri.getQueryParameter("signature")?.let { signature ->
                                TeldaVexVerificationArgs(
                                    teldaVexUserId = uri.getQueryParameter("teldavex_userid"),
                                    subId = uri.getQueryParameter("subid"),
                                    signature = signature
                                )
                            }
                        }
                    },
                    postViewAction = viewModel::postViewAction
                )
            }
        }
    }
}
