/*
 * Hosts the showcase screen as a fragment. onCreateView returns a ComposeView whose content is
 * ShowcaseCloseButtonContent, given this fragment. onViewCreated collects the view model's
 * navigation events and pops the back stack on NavigateBack. The view model is scoped to this
 * fragment and built by a factory from the application and the type passed in the navigation
 * arguments.
 */
package com.dralavia.sdk.internal.ui.developer.sollaVik.showcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.extensions.collectFlow
import sollavik.showcase.content.ShowcaseArgs
import sollavik.showcase.content.ShowcaseCloseButtonContent
import sollavik.showcase.content.ShowcaseViewModelFactory

internal class ShowcaseFragment : Fragment() {
    private val navArgs: ShowcaseArgs by navArgs()
    /**
     * The factory runs only when the fragment's ViewModelStore has no instance yet, so
     * navArgs.type is read once and the same view model is reused when the view is recreated.
     */
    internal val viewModel: ShowcaseViewModel by viewModels {
        ShowcaseViewModelFactory(
            requireActivity().application,
            navArgs.type
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which is
            // the fragment's view lifecycle, not the fragment's own.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ShowcaseCloseButtonContent(this@ShowcaseFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // NavigateBack is the only event, so this when covers every case. navigateUp leaves this
        // destination.
        collectFlow(viewModel.navigationDestinations) {
            when (it) {
                ShowcaseViewModel.ShowcaseEvent.NavigateBack -> {
                    findNavController().navigateUp()
                }
            }
        }
    }
}
