/*
 * Shows one store's developer settings in Compose and reacts to the effects its view model emits.
 * When the view is created, the store from the navigation arguments is written into the view model
 * state. The fragment then collects the view model's navigation flow: one effect pops the back
 * stack, and the others show a short toast after an apply or a reset. onCreateView returns a bare
 * ComposeView, which onViewCreated casts and fills with the themed content.
 */
package com.dralavia.sdk.internal.ui.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStoreViewModel.DeveloperSettingsEffect.ApplyFailed
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStoreViewModel.DeveloperSettingsEffect.ApplySucceeded
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStoreViewModel.DeveloperSettingsEffect.ClosePromptEffect
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStoreViewModel.DeveloperSettingsEffect.NavigateBack
import app.developersettings.DeveloperSettingsStoreFragmentArgs
import app.theme.SlTheme
import app.ui.extensions.collectFlow

internal class DeveloperSettingsStoreFragment : Fragment() {
    /**
     * Internal rather than private, so module code that is handed this fragment can reach the view
     * model.
     */
    internal val viewModel: DeveloperSettingsStoreViewModel by viewModels()
    private val args: DeveloperSettingsStoreFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Put the store passed in the arguments into the current state
        val store = args.store
        // Only the store field is replaced. Because this runs each time the view is created, a
        // recreated view puts the argument store back over any store already in the state,
        // including one reloaded after a reset.
        viewModel.state.value = viewModel.state.value.copy(store = store)
        // Maps each effect to a UI action: NavigateBack leaves the screen, and each of the other
        // three shows its own short toast.
        collectFlow(viewModel.navigationFlow) { navigationEvent ->
            when (navigationEvent) {
                NavigateBack -> findNavController().navigateUp()
                ApplySucceeded -> Toast.makeText(
                    requireContext(),
                    "Store override saved",
                    Toast.LENGTH_SHORT
                ).show()

                ApplyFailed -> Toast.makeText(
                    requireContext(),
                    "Something went wrong",
                    Toast.LENGTH_SHORT
                ).show()

                // ResetClickedCoroutine emits ClosePromptEffect after it empties the store
                // overrides, so this toast confirms the reset.
                ClosePromptEffect -> Toast.makeText(
                    requireContext(),
                    "Store override reset",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        (view as ComposeView).setContent {
            SlTheme {
                // StoreFragmentScaffoldContent is built from this fragment and invoked straight
                // away inside the theme.
                StoreFragmentScaffoldContent(this@DeveloperSettingsStoreFragment)()
            }
        }
    }

    /**
     * No layout is inflated, so inflater and container go unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext())
}
