/*
 * Shows an editable profile-details screen, built with Compose inside a fragment. The view model's
 * read-only state is rendered by ProfileEditDetailsContent, and user actions go back through
 * postViewAction. A second stream from the view model carries navigation events, which the
 * fragment turns into a back step or a dialog. Both dialogs are passed to the same
 * SingleDialogHolder through showDialog.
 */
package com.dralavia.sdk.internal.ui.profile.details.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.hm.monki.monkispace.R
import app.dialog2.SingleDialogHolder
import app.dialog2.createFragmentErrorDialog
import app.ui.extensions.collectFlow
import app.payment.profile.BackEvent
import profileedit.ProfileEditDetailsContent
import form.state.ProfileEditDetailsViewModel
import profileedit.ShowErrorDialog
import profileedit.ShowUnsavedChangesDialog
import app.theme.SlTheme

internal class ProfileEditDetailsFragment : Fragment() {

    /**
     * Scoped to this fragment, so the view model and its state outlive view recreation but not the
     * fragment itself.
     */
    private val viewModel by viewModels<ProfileEditDetailsViewModel>()

    private val navigator = SingleDialogHolder()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A bare ComposeView is returned here and given content in onViewCreated, which casts the
        // view back to ComposeView; returning any other view type would make that cast fail.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up before the content, so events are handled even before the Compose screen first
        // draws.
        collectFlow(viewModel.navigationDestinations) { event ->
            when (event) {
                is BackEvent -> {
                    findNavController().popBackStack()
                }
                is ShowUnsavedChangesDialog -> {
                    // Confirming leaves the screen by popping the back stack, so unsaved edits are
                    // dropped. Cancel has an empty handler, so the dialog only dismisses and the
                    // user stays on the form.
                    AlertDialog
                        .Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                        .setTitle(R.string.sl_profileEditPersonalDetails_unsavedChanges_label)
                        .setMessage(R.string.sl_profileEditPersonalDetails_unsavedChanges_text)
                        .setPositiveButton(R.string.sl_profileEditPersonalDetails_unsavedChanges_action) { _, _ ->
                            findNavController().popBackStack()
                        }
                        .setNegativeButton(R.string.sl_general_cancel_action) { _, _ -> }
                        .create().let(navigator::showDialog)
                }
                is ShowErrorDialog -> {
                    // The error dialog is built with null for both arguments, and the fragment is
                    // the receiver.
                    this@ProfileEditDetailsFragment.createFragmentErrorDialog(null, null).let(navigator::showDialog)
                }
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                Surface {
                    // collectAsState makes the content recompose whenever the view model emits a
                    // new read-only state.
                    val readOnlyState = viewModel.readOnlyState.collectAsState()
                    ProfileEditDetailsContent(readOnlyState.value, viewModel::postViewAction)
                }
            }
        }
    }
}
