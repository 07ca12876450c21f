/*
 * Builds the intro screen's view binding by looking up seven child views by resource ID in an
 * inflated layout and passing them, with the root view, to the binding's constructor. Because the
 * class is a function from View to binding, an instance can be passed directly to a view-binding
 * delegate, as OnboardingIntroFragment does. Each lookup fails fast: a missing ID throws a
 * NullPointerException naming that resource, so the constructor is never reached with a partial
 * set of views.
 */
package com.dralavia.sdk.internal.ui.onboarding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.hm.monki.monkispace.R
import databinding.SlFragmentOnboardingIntroBinding
import androidx.viewbinding.ViewBindings

internal class IntroBindingFactory : (View) -> SlFragmentOnboardingIntroBinding {
    /**
     * Lookups run top to bottom, so when several IDs are absent the exception names only the first
     * one missing.
     */
    override fun invoke(view: View): SlFragmentOnboardingIntroBinding {
        val id1 = R.id.backgroundShadow
        // getResourceName turns the integer ID into its full package:type/entry name, so the
        // message shows which view the layout lacks rather than a bare number.
        val backgroundShadow = ViewBindings.findChildViewById<View>(view, id1) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id1))
        )
        val id2 = R.id.introBackgroundImage
        val introBackgroundImage = ViewBindings.findChildViewById<ImageView>(view, id2) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id2))
        )
        val id3 = R.id.introBackgroundVideo
        val introBackgroundVideo = ViewBindings.findChildViewById<VideoView>(view, id3) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id3))
        )
        val id4 = R.id.introTop
        val introTop = ViewBindings.findChildViewById<ConstraintLayout>(view, id4) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id4))
        )
        val id5 = R.id.onboardingIntroButton
        val onboardingIntroButton = ViewBindings.findChildViewById<MaterialButton>(view, id5) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id5))
        )
        val id6 = R.id.onboardingIntroLogo
        val onboardingIntroLogo = ViewBindings.findChildViewById<ImageView>(view, id6) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id6))
        )
        val id7 = R.id.videoOverlay
        val videoOverlay = ViewBindings.findChildViewById<View>(view, id7) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id7))
        )
        // The root view must be a RelativeLayout.
        view as RelativeLayout
        // Arguments follow the order of the lookups above, with the root first. If the root is not
        // a RelativeLayout, the cast throws before any binding is built.
        return SlFragmentOnboardingIntroBinding(
            view,
            backgroundShadow,
            introBackgroundImage,
            introBackgroundVideo,
            introTop,
            onboardingIntroButton,
            onboardingIntroLogo,
            videoOverlay
        )
    }
}
