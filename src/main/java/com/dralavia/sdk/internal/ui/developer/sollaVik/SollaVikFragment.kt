/*
 * Shows a Compose screen and turns the view model's navigation events into navigation controller
 * calls. The view model lives for as long as this fragment does, while the composed UI follows the
 * fragment's view. Back events pop the back stack. Showcase events navigate to the showcase
 * destination with the chosen type.
 */
package com.dralavia.sdk.internal.ui.developer.sollaVik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.navigation.navigateSafely
import app.ui.extensions.collectFlow
import com.dralavia.sdk.internal.ui.developer.sollaVik.SollaVikViewModel.NavigationEvent
import sollavik.SollaVikHost
import sollavik.SollaVikToShowcaseDirections

class SollaVikFragment : Fragment() {

	/**
	 * Internal so the composed host, which gets this fragment, can reach the same view model
	 * instance.
	 */
	internal val viewModel: SollaVikViewModel by viewModels()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) = ComposeView(requireContext()).apply {
		// Ties disposal of the composition to the view tree's lifecycle, not the fragment's, so it
		// is dropped whenever the view is destroyed.
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent {
			SollaVikHost(this@SollaVikFragment)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		collectFlow(viewModel.navigationDestinations) { event ->
			when (event) {
				// Back is handled by popping the stack, not by navigating to a destination.
				NavigationEvent.Back -> findNavController().popBackStack()
				is NavigationEvent.ShowcasePage -> navigateSafely(
					SollaVikToShowcaseDirections(
						event.type
					)
				)
			}
		}
	}
}
