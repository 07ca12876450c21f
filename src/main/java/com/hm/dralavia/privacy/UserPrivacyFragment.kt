/*
 * Presents a consent bottom sheet that cannot be dragged, cancelled or backed out of; Back
 * finishes the activity instead. The view puts the store name into the consent text, makes the
 * terms and privacy labels in the legal text open their legal links, and reports a checked consent
 * box to UserPrivacyViewModel. When the view model's state asks to navigate back, the sheet pops
 * itself from the navigation back stack.
 */
package com.hm.dralavia.privacy

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import viewbinding.viewBinding
import app.config.ContentType
import app.config.SlSessionState
import androidx.navigation.fragment.NavHostFragment
import app.privacy.UserPrivacyViewModel
import app.ui.extensions.getThemeColor
import androidx.appcompat.app.AppCompatActivity
import app.ui.extensions.openLegalLink
import app.text.addClickableSpan
import app.ui.extensions.collectFlow
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import com.hm.dralavia.databinding.FragmentUserPrivacyBinding

class UserPrivacyFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentUserPrivacyBinding::bind)
    private val viewModel: UserPrivacyViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tints the system navigation bar with the theme's slColorBrandSecondary colour.
        dialog.window?.navigationBarColor = requireActivity().getThemeColor(R.attr.slColorBrandSecondary)

        // Intercept back click, we don't want user to close this dialog
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.finish()
                true
            } else {
                false
            }
        }

        // The cast assumes the base class returned a BottomSheetDialog; turning off dragging stops
        // the sheet being swiped down.
        val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        bottomSheetBehavior.isDraggable = false
        // This blocks cancellation by touching outside the sheet, leaving acceptance or Back as
        // the exits.
        isCancelable = false

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUserPrivacyBinding.bind(inflater.inflate(R.layout.fragment_user_privacy, container, false)).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.consent.consentText.setText(
            getString(
                R.string.sl_privacyModal_agreement_text,
                SlSessionState.sessionHelper.storeName
            )
        )

        val tosLabel = getString(R.string.sl_privacyModal_termsOfService_action)
        val privacyLabel = getString(R.string.sl_privacyModal_privacyNotice_action)
        val privacyText = binding.legalText.text
        val spannable = SpannableString(privacyText).apply {
            // Clickable spans for both labels are added over a copy of the legal text's current
            // content.
            addClickableSpan(privacyText, tosLabel, onClick = ::openTermsOfService)
            addClickableSpan(privacyText, privacyLabel, onClick = ::openPrivacyNotice)
        }
        // LinkMovementMethod lets the TextView pass taps to the clickable spans; without it the
        // links would not respond.
        binding.legalText.movementMethod = LinkMovementMethod()
        binding.legalText.text = spannable

        // Only checking the box notifies the view model; unchecking it calls nothing.
        binding.consent.consentCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.onTermsAcceptedByUser()
        }

        // Each emitted state with navigateBack set pops this sheet off the navigation back stack.
        collectFlow(viewModel.state) { state ->
            if (state.navigateBack) {
                NavHostFragment.findNavController(this@UserPrivacyFragment).popBackStack()
            }
        }
    }

    private fun openTermsOfService() {
        // Both link handlers cast the activity to AppCompatActivity and pass the session's links
        // with the matching content type.
        openLegalLink(requireActivity() as AppCompatActivity, ContentType.TermsAndConditions, SlSessionState.sessionHelper.links)
    }

    private fun openPrivacyNotice() {
        openLegalLink(requireActivity() as AppCompatActivity, ContentType.PrivacyPolicy, SlSessionState.sessionHelper.links)
    }
}
