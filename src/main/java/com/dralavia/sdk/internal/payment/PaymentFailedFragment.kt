/*
 * Shows the screen for a failed payment. onCreateView inflates the layout, and onViewCreated then
 * finds each child view by hand, builds the binding, applies images from the session state and
 * sets up navigation. Two view model flows drive the rest. Store emissions fill in the store
 * details view, and a BackEvent navigates up. The binding exists only after onViewCreated has
 * found every required view. The analytics screen is logged on each resume.
 */
package com.dralavia.sdk.internal.payment

import app.analytics.AnalyticsReporter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView
import app.config.SlSessionState
import app.ui.extensions.clipToCircle
import app.ui.extensions.collectFlow
import include.CloseButton
import app.payment.profile.BackEvent
import app.payment.profile.PaymentFailedViewModel
import app.payment.profile.PaymentProfileInsetsListener
import app.navigation.Screen
import ui.PaymentFailedBinding
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

internal class PaymentFailedFragment : Fragment() {
    /**
     * Assigned only in onViewCreated after every lookup succeeds, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PaymentFailedBinding
    private val viewModel: PaymentFailedViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sl_fragment_payment_failed, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Logged in onResume, so it fires again each time the screen comes back to the foreground,
        // not only on first creation.
        AnalyticsReporter.logScreen(Screen.CheckoutFailure)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every child view of the layout is required.
        fun missingView(id: Int): Nothing {
            // getResourceName gives the full "package:type/entry" name, so the error names the
            // exact missing id. The Nothing return type lets the helper sit on the right of each
            // elvis below.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val closeButtonView = ViewBindings.findChildViewById<View>(view, R.id.closeButton)
            ?: missingView(R.id.closeButton)
        // A view of the wrong type throws ClassCastException here and in the "as T?" casts below;
        // only a missing view reaches missingView.
        val closeButton = CloseButton(closeButtonView as ImageButton)
        val helpLayout = ViewBindings.findChildViewById(view, R.id.helpLayout) as LinearLayout?
            ?: missingView(R.id.helpLayout)
        val helpText = ViewBindings.findChildViewById(view, R.id.helpText) as TextView?
            ?: missingView(R.id.helpText)
        val helpTitle = ViewBindings.findChildViewById(view, R.id.helpTitle) as TextView?
            ?: missingView(R.id.helpTitle)
        val logo = ViewBindings.findChildViewById(view, R.id.logo) as ImageView?
            ?: missingView(R.id.logo)
        val paymentFailedImage = ViewBindings.findChildViewById(view, R.id.paymentFailedImage) as ImageView?
            ?: missingView(R.id.paymentFailedImage)
        val retryButton = ViewBindings.findChildViewById(view, R.id.retryButton) as MaterialButton?
            ?: missingView(R.id.retryButton)
        val retrySection = ViewBindings.findChildViewById(view, R.id.retrySection) as LinearLayout?
            ?: missingView(R.id.retrySection)
        val showQrCodeLayout = ViewBindings.findChildViewById(view, R.id.showQrCodeLayout) as LinearLayout?
            ?: missingView(R.id.showQrCodeLayout)
        val storeNameText = ViewBindings.findChildViewById(view, R.id.storeNameText) as SlStoreDetailsView?
            ?: missingView(R.id.storeNameText)
        // The root view must be a ConstraintLayout, or this cast throws.
        binding = PaymentFailedBinding(
            view as ConstraintLayout, closeButton, helpLayout, helpText, helpTitle, logo,
            paymentFailedImage, retryButton, retrySection, showQrCodeLayout, storeNameText
        )

        // A null image field skips its step and leaves the drawable set in the layout.
        val appState = SlSessionState.sessionHelper

        // Apply branded logo
        appState.images.logotype?.let { binding.logo.setImageResource(it) }

        // Show the failure image only when one is configured.
        appState.images.paymentFailed?.let { imageResId ->
            binding.paymentFailedImage.setImageResource(imageResId)
            // This is the only place visibility is set, so without a configured image the view
            // keeps its layout default.
            binding.paymentFailedImage.isVisible = true
        }

        // root is the ImageButton wrapped into CloseButton above.
        val closeButtonImage = binding.closeButton.root
        closeButtonImage.clipToCircle()
        closeButtonImage.setOnClickListener { findNavController().navigateUp() }

        // Retry just returns to the previous destination, the same as the close button.
        binding.retryButton.setOnClickListener { findNavController().navigateUp() }

        collectFlow(viewModel.state) { state ->
            val store = state.store
            // A null store leaves whatever the view showed before.
            if (store != null) {
                val storeDetailsView = storeNameText
                val openingHoursResult = store.todayOpeningResult
                val openingHoursText = openingHoursResult.getStatusLabel(requireContext())
                val storeName = store.name
                // The text is replaced on every emission before the location is appended, so
                // repeated emissions don't stack suffixes. Name "Central" with region "Oslo" gives
                // "Central, Oslo", while name "Oslo Central" stays unchanged.
                storeDetailsView.store.text = storeName
                val location = store.region
                // Append the location unless the store name already mentions it.
                if (!location.isNullOrEmpty() && !storeName.contains(location)) {
                    storeDetailsView.store.append(", ")
                    storeDetailsView.store.append(location)
                }
                if (!openingHoursText.isNullOrEmpty()) {
                    storeDetailsView.separator.visibility = View.VISIBLE
                    storeDetailsView.hours.text = openingHoursText
                } else {
                    // Hiding the separator and clearing the hours stops a previous emission's
                    // hours from staying on screen.
                    storeDetailsView.separator.visibility = View.GONE
                    storeDetailsView.hours.text = null
                }
                // SRC_IN replaces the icon's colour with the resolved colour and keeps its alpha.
                storeDetailsView.icon.setColorFilter(storeDetailsView.resolveIconColor(false), PorterDuff.Mode.SRC_IN)
            }
        }

        collectFlow(viewModel.navigator) { event ->
            when (event) {
                // BackEvent is the only event handled. It leaves the screen the same way as the
                // close and retry buttons.
                BackEvent -> {
                    findNavController().navigateUp()
                }
            }
        }

        // The insets listener is attached to the root view once all the views are bound.
        ViewCompat.setOnApplyWindowInsetsListener(view, PaymentProfileInsetsListener(this, 0))
    }
}
