/*
 * Shows a Compose screen driven by BrariLixViewModel and turns the view model's navigation events
 * into Android navigation. The view model observes the fragment's lifecycle while the fragment is
 * attached, so its polling follows pause and resume. onCreateView returns a blank ComposeView, and
 * onViewCreated then subscribes to navigation events and fills that view with the themed route.
 */
package com.dralavia.sdk.ui.brariLix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.accompanist.insets.ProvideWindowInsets
import app.config.ContentType
import app.config.SlSessionState
import app.ui.extensions.openLegalLink
import androidx.appcompat.app.AppCompatActivity
import app.ui.extensions.collectFlow
import androidx.navigation.fragment.findNavController
import app.theme.SlTheme

class BrariLixFragment : Fragment() {

    private val viewModel: BrariLixViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here lets the view model's onPause and onResume stop and restart its refresh
        // loop along with this fragment's lifecycle.
        lifecycle.addObserver(viewModel)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view stays empty until onViewCreated sets its content, and the cast there relies on
        // this method returning a ComposeView.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectFlow(viewModel.navigationDestinations) {
            when (it) {
                BrariLixEvent.CardTapEvent -> findNavController().navigateUp()
                BrariLixEvent.CodeScanEvent -> openLegalLink(requireActivity() as AppCompatActivity, ContentType.BrariLixPromotion, SlSessionState.sessionHelper.links)
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                ProvideWindowInsets {
                    Surface {
                        renderBrariLixRoute(
                            viewState = viewModel.viewState,
                            postViewAction = viewModel::postViewAction,
                            imageRes = viewModel.loyaltyCardLimit,
                        )
                    }
                }
            }
        }
    }
}
