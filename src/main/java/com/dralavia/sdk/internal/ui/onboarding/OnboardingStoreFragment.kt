/*
 * Shows the onboarding screen where the user picks a store, with a looping-free background that is
 * either a configured video or a scaled static image. The button opens the store picker. When the
 * picker reports a choice through the saved state of the back-stack entry beneath this screen, the
 * observer asks the view model for a route. Then `collectFlow` on `viewModel.navigator` performs
 * the matching navigation, so the observer and the collector must both be registered.
 */
package com.dralavia.sdk.internal.ui.onboarding

import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hm.monki.monkispace.R
import com.dralavia.sdk.databinding.SlFragmentOnboardingStoreBinding
import com.dralavia.sdk.internal.repository.UserDetails
import app.config.Navigator.Destination
import app.config.SlSessionState
import app.ui.extensions.ColorResolver
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.ui.extensions.collectFlow
import app.login.FragmentInsetsListener
import app.navigation.navigateSafely
import app.onboarding.IntroRoute
import app.onboarding.OnboardingErrorListener
import app.onboarding.OnboardingStoreFragmentArgs
import app.onboarding.OnboardingStoreViewModel
import app.onboarding.StoreRoute
import video.PreparedListener
import viewbinding.viewBinding
import kotlin.system.exitProcess

class OnboardingStoreFragment : Fragment(R.layout.sl_fragment_onboarding_store) {
    internal val binding by viewBinding(SlFragmentOnboardingStoreBinding::bind)
    private val viewModel by viewModels<OnboardingStoreViewModel>()
    /**
     * Resolved once from the activity on first use; it decides both the background and the route
     * after a store is chosen.
     */
    private val isDarkMode by lazy { ColorResolver.resolveDarkMode(requireActivity()) }
    private val navArgs by navArgs<OnboardingStoreFragmentArgs>()

    /**
     * This runs on every start, so returning to this screen reapplies its system bar appearance.
     */
    override fun onStart() {
        super.onStart()
        with(requireActivity().window) {
            setStatusBarsLight(false)
            setNavigationBarsLight(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is bound to the view lifecycle. When `flagOne` is false, back finishes the
        // activity and ends the process with status 0 rather than leaving the app running.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when {
                        viewModel.flagOne -> findNavController().popBackStack()
                        else -> {
                            activity?.finish()
                            exitProcess(0)
                        }
                    }
                }
            })

        ViewCompat.setOnApplyWindowInsetsListener(view, FragmentInsetsListener(this, 2))

        // `isInvisible` keeps the icon's layout space, so hiding it does not shift the other
        // views.
        if (!ColorResolver.resolveBoolean(requireContext(), R.attr.slOnboardingStoreIconVisible)) {
            binding.onboardingStoreIcon.isInvisible = true
        }

        binding.onboardingStoreButton.setOnClickListener {
            navigateSafely(ActionOnlyNavDirections(R.id.onboardingStoreToStorePicker))
        }

        val env = SlSessionState.sessionHelper
        env.images.logotype?.let {
            binding.onboardingStoreLogo.setImageResource(it)
        }

        binding.backgroundShadow.isVisible =
            ColorResolver.resolveBoolean(requireContext(), R.attr.slOnboardingStoreShadowVisible)

        // A static image is used in dark mode or when no video is configured. Otherwise the video
        // is shown, the image is hidden and the overlay is shown.
        if (isDarkMode || env.videos.onboardingStore == null) {
            bindIntroBackground()
        } else {
            binding.introBackgroundVideo.setVideoURI(env.videos.onboardingStore)
            binding.introBackgroundImage.isVisible = false
            binding.videoOverlay.isVisible = true
        }

        // Both listeners are set in either branch; in the image branch the video view is simply
        // hidden.
        binding.introBackgroundVideo.setOnPreparedListener(PreparedListener(2))
        binding.introBackgroundVideo.setOnErrorListener(OnboardingErrorListener(this, 1))

        // The picker pops itself and then writes true under this key on this same entry. Only a
        // true value leads to navigation.
        findNavController().previousBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("storeSelected")?.observe(viewLifecycleOwner) { selected ->
                if (selected) {
                    val model = viewModel
                    val darkMode = isDarkMode
                    val userDetails: UserDetails? = model.userRepository.value.userState.value
                    val isVerified = userDetails?.isVerified == true
                    // A null `userDetails` counts as unverified. For example, an unverified user
                    // in light mode with `flagTwo` set goes through `StoreRoute` to the login
                    // screen. A verified user, or any user in dark mode, goes through `IntroRoute`
                    // to the main destination.
                    if (!isVerified && !darkMode && model.flagTwo) {
                        model.navigateTo(StoreRoute)
                    } else {
                        model.navigateTo(IntroRoute)
                    }
                }
            }

        collectFlow(viewModel.navigator) { navEvent ->
            when (navEvent) {
                // Routes other than these two are ignored here.
                IntroRoute -> SlSessionState.eventHelper.navigate(Destination.MainDestination)
                StoreRoute -> navigateSafely(ActionOnlyNavDirections(R.id.storeToOnboardingLoginFragment))
                else -> Unit
            }
        }

        // When the previous store was deleted, both texts explain that it is unavailable.
        // Otherwise only the heading is set, formatted with the environment, and the body keeps
        // its layout text.
        if (navArgs.previousStoreDeleted) {
            binding.onboardingHeading.text = getString(R.string.sl_onboarding_storeUnavailableSelector_text)
            binding.onboardingBody.text = getString(R.string.sl_onboarding_storeUnavailableSelector_label)
        } else {
            binding.onboardingHeading.text = getString(R.string.sl_onboarding_storeSelector_label, env.environment)
        }
    }

    /**
     * This shows the image in place of the video and overlay. If no background image is
     * configured, it returns early and leaves the image view's current drawable in place.
     */
    internal fun bindIntroBackground() {
        binding.introBackgroundVideo.isVisible = false
        binding.videoOverlay.isVisible = false
        binding.introBackgroundImage.isVisible = true

        val background = SlSessionState.sessionHelper.images.onboardingStoreBackgroundImage ?: return
        binding.introBackgroundImage.setImageResource(background)

        // Scale the image so that it fills the whole view while keeping its aspect ratio.
        val scaleType = ImageView.ScaleType.MATRIX
        binding.introBackgroundImage.run {
            // The matrix is applied immediately only if the view is laid out with no layout
            // pending. Otherwise a layout listener applies it once sizes are known.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                this.scaleType = scaleType
                val matrix = Matrix()
                val scaleFactorX = width.toFloat() / drawable.intrinsicWidth.toFloat()
                val scaleFactorY = height.toFloat() / drawable.intrinsicHeight.toFloat()
                // The larger scale factor covers the whole view. For example, a 1080x1920 view
                // with a 540x1200 drawable gives x=2.0 and y=1.6, so the scale is 2.0 and the
                // drawable becomes 1080x2400. With no translation, the overflow is cropped from
                // the bottom.
                matrix.postScale(
                    scaleFactorY.coerceAtLeast(scaleFactorX),
                    scaleFactorY.coerceAtLeast(scaleFactorX)
                )
                imageMatrix = matrix
            } else {
                // The listener is never removed, so the scale is recomputed on every later layout
                // change too.
                addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                    view as ImageView
                    view.scaleType = scaleType
                    val matrix = Matrix()
                    val scaleFactorX = width.toFloat() / drawable.intrinsicWidth.toFloat()
                    val scaleFactorY = height.toFloat() / drawable.intrinsicHeight.toFloat()
                    matrix.postScale(
                        scaleFactorY.coerceAtLeast(scaleFactorX),
                        scaleFactorY.coerceAtLeast(scaleFactorX)
                    )
                    view.imageMatrix = matrix
                }
            }
        }
    }
}
