/*
 * Runs the onboarding intro screen. The background is a muted, looping video when one is
 * configured and video is not turned off; otherwise it is a static image. The screen also shows a
 * logo and a button that navigates with the IntroToOnboardingStore direction. onViewCreated
 * chooses the background and registers the media listeners, while onStart styles the system bars
 * from a theme attribute. showStaticBackground is the fallback used both up front and when
 * playback fails, and all media comes from SlSessionState.sessionHelper.
 */
package com.dralavia.sdk.internal.ui.onboarding

import app.onboarding.IntroToOnboardingStore
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.hm.monki.monkispace.R
import app.config.SlSessionState
import app.ui.extensions.ColorResolver
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.login.FragmentInsetsListener
import viewbinding.viewBinding

class OnboardingIntroFragment : Fragment(R.layout.sl_fragment_onboarding_intro) {
    internal val binding by viewBinding(IntroBindingFactory())

    /**
     * lazy defers the call until first use in onViewCreated, when the fragment is attached and
     * requireActivity succeeds; a true result means no video URI is set.
     */
    private val isVideoDisabled by lazy { ColorResolver.resolveDarkMode(requireActivity()) }

    override fun onStart() {
        super.onStart()

        // Read again on every onStart, so the bar styling is reapplied each time the fragment
        // becomes visible.
        val isAppearanceLight = ColorResolver.resolveBoolean(requireContext(), R.attr.slOnboardingIntroIsAppearanceLight)
        requireActivity().window!!.apply {
            setStatusBarsLight(isAppearanceLight)
            setNavigationBarsLight(isAppearanceLight)
        }
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(view, FragmentInsetsListener(this, 1))

        binding.backgroundShadow.visibility =
            if (ColorResolver.resolveBoolean(requireContext(), R.attr.slOnboardingIntroShadowVisible)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Set Shared Video URI from App Container
        if (!isVideoDisabled && SlSessionState.sessionHelper.videos.onboardingIntro != null) {
            val introConfig = SlSessionState.sessionHelper.videos
            binding.introBackgroundVideo.setVideoURI(introConfig.onboardingIntro)
            binding.introBackgroundImage.visibility = View.GONE
            binding.videoOverlay.visibility = View.VISIBLE
        } else {
            showStaticBackground()
        }

        // Looping with zero volume on both channels turns the clip into a silent background that
        // repeats.
        binding.introBackgroundVideo.setOnPreparedListener(
            MediaPlayer.OnPreparedListener {
                it.isLooping = true
                it.setVolume(0f, 0f)
                binding.introBackgroundVideo.start()
            }
        )

        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener; the screen falls back to the image instead.
        binding.introBackgroundVideo.setOnErrorListener(
            MediaPlayer.OnErrorListener { _, _, _ ->
                showStaticBackground()
                true
            }
        )

        // A null logotype leaves the logo the layout already provides.
        SlSessionState.sessionHelper.images.logotype?.let { binding.onboardingIntroLogo.setImageResource(it) }

        binding.onboardingIntroButton.setOnClickListener {
            findNavController().navigate(IntroToOnboardingStore())
        }
    }

    /**
     * Hides the video and its overlay together. The image is replaced only when a background
     * resource is configured; otherwise the layout's own image stays.
     */
    internal fun showStaticBackground() {
        binding.introBackgroundVideo.visibility = View.GONE
        binding.videoOverlay.visibility = View.GONE
        binding.introBackgroundImage.visibility = View.VISIBLE

        SlSessionState.sessionHelper.images.onboardingIntroBackgroundImage?.let { binding.introBackgroundImage.setImageResource(it) }
    }
}
