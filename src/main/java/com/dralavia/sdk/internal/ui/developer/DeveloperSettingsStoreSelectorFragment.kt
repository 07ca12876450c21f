/*
 * Lists stores so a developer can pick one to override. Each time the view is created, it posts
 * LoadStoresAction to the view model. It then collects the navigation flow and turns each effect
 * into navigation or a toast. Picking a store opens the store screen, with that store passed as
 * its navigation argument.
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
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStoreSelectorViewModel.LoadStoresAction
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStoreSelectorViewModel.NavigateBackEffect
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStoreSelectorViewModel.ResetDoneEffect
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStoreSelectorViewModel.StoreSelectedEffect
import app.developersettings.DeveloperSettingsStoreSelectorToDeveloperSettingsStore
import app.theme.SlTheme
import app.ui.extensions.collectFlow

internal class DeveloperSettingsStoreSelectorFragment : Fragment() {
    internal val viewModel: DeveloperSettingsStoreSelectorViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted on every view creation, so a recreated view asks for the stores again.
        viewModel.postViewAction(LoadStoresAction)
        collectFlow(viewModel.navigationFlow) { navigationEvent ->
            when (navigationEvent) {
                NavigateBackEffect -> findNavController().navigateUp()

                is StoreSelectedEffect -> findNavController()
                    .navigate(
                        DeveloperSettingsStoreSelectorToDeveloperSettingsStore(navigationEvent.store)
                    )

                // Unlike the store screen's toast, this one reports that the overrides were reset.
                ResetDoneEffect -> Toast.makeText(
                    requireContext(),
                    "Store overrides reset",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        (view as ComposeView).setContent {
            SlTheme {
                // The surface is built from this fragment and invoked inside the theme.
                StoreSelectorSurfaceLambda(this@DeveloperSettingsStoreSelectorFragment)()
            }
        }
    }

    /**
     * A new ComposeView is made for each call, with nothing inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext())
}
