/*
 * Shows the onboarding login screen. It watches the view model's recommendations state to show or
 * hide a progress indicator and fill a horizontal list, connects the three buttons to their click
 * listeners, and takes over back presses. Bar appearance is set in onStart, and all view wiring
 * happens in onViewCreated.
 */
package com.dralavia.sdk.internal.ui.onboarding

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hm.monki.monkispace.R
import com.dralavia.sdk.databinding.SlFragmentOnboardingLoginBinding
import app.config.SlSessionState
import app.dralavia.SpacingItemDecoration
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.login.WindowInsetsListener
import app.ui.extensions.collectFlow
import app.onboarding.DeferClickListener
import app.onboarding.LoginClickListener
import app.onboarding.OnboardingLoginViewModel
import app.onboarding.SignupClickListener
import app.recommendation.RecommendationAdapter
import app.ui.extensions.dpToPx
import viewbinding.viewBinding
import kotlin.system.exitProcess

/**
 * Fragment displayed during the SDK onboarding flow.
 * Represents the login step, where users are prompted to:
 *  - Log in
 *  - Sign up for an account
 *  - Defer signup for later
 *
 * Also shows a horizontal list of product recommendations.
 */
internal class OnboardingLoginFragment : Fragment(R.layout.sl_fragment_onboarding_login) {

    private val viewModel by viewModels<OnboardingLoginViewModel>()

    /**
     * Lazy because requireContext() throws before the fragment is attached, so the adapter is
     * first built inside onViewCreated.
     */
    private val recommendationsAdapter by lazy {
        RecommendationAdapter(requireContext())
    }

    internal val binding by viewBinding(SlFragmentOnboardingLoginBinding::bind)

    override fun onStart() {
        super.onStart()
        // Throws if the fragment is not attached or the activity has no window.
        val window = requireActivity().window!!
        window.setStatusBarsLight(true)
        window.setNavigationBarsLight(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress view is visible only while loading, and the adapter gets new data only once
        // loading ends with no error, so a failed load leaves the list as it was.
        collectFlow(viewModel.recommendationsState) { state ->
            val isLoading = state.isLoading
            binding.recommendationsProgress.visibility = if (isLoading) View.VISIBLE else View.GONE

            if (!isLoading && state.error == null) {
                recommendationsAdapter.setData(state.recommendations)
            }
        }

        // Back closes the activity and terminates the process.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Registered with viewLifecycleOwner, so it is removed when the view is destroyed.
                // Being enabled from the start, it overrides default back handling.
                override fun handleOnBackPressed() {
                    activity?.finish()
                    // Runs right after finish() and ends the whole process with status 0.
                    exitProcess(0)
                }
            },
        )

        // OR-ing keeps the existing paint flags and adds underlining.
        binding.loginButton.paintFlags = binding.loginButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.deferButton.paintFlags = binding.deferButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Only set when a logotype is given; otherwise the layout's default image stays.
        SlSessionState.sessionHelper.images.logotype?.let { resId ->
            binding.logoImage.setImageResource(resId)
        }

        binding.signupButton.setOnClickListener(SignupClickListener())

        binding.loginButton.setOnClickListener(LoginClickListener())

        binding.deferButton.setOnClickListener(DeferClickListener())

        binding.recommendationsRV.apply {
            adapter = recommendationsAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // 8dp is converted to pixels so the gap scales with screen density.
            val spacingInPixels = resources.dpToPx(8f)
            addItemDecoration(SpacingItemDecoration(spacingInPixels))
        }

        ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsListener(1, this))
    }
}
