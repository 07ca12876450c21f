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
import app.model.FocusStateUtils
import app.privacy.UserPrivacyViewModel
import app.ui.extensions.getThemeColor
import app.ui.extensions.openWebPage
import app.util.applyClickableSpan
import app.ui.extensions.collectFlow
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import com.hm.dralavia.databinding.FragmentUserPrivacyBinding

/**
 * Consent sheet that can't be dismissed; it leaves only when the view model asks for navigation
 * back.
 */
class UserPrivacyFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentUserPrivacyBinding::bind)
    private val viewModel: UserPrivacyViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tint the navigation bar to match the sheet's brand colour.
        dialog.window?.navigationBarColor = requireActivity().getThemeColor(R.attr.slColorBrandSecondary)

        // Intercept back click, we don't want user to close this dialog
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back leaves the app rather than skipping consent.
                activity?.finish()
                true
            } else {
                false
            }
        }

        // BottomSheetDialogFragment creates a BottomSheetDialog, so this cast holds.
        val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        // No swipe-down dismissal.
        bottomSheetBehavior.isDraggable = false
        // No cancel by back or by tapping outside.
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
                SlSessionState.sessionHelper.brandName
            )
        )

        val tosLabel = getString(R.string.sl_privacyModal_termsOfService_action)
        val privacyLabel = getString(R.string.sl_privacyModal_privacyNotice_action)
        val privacyText = binding.legalText.text
        val spannable = SpannableString(privacyText).apply {
            applyClickableSpan(privacyText, tosLabel, onClick = ::openTermsOfService)
            applyClickableSpan(privacyText, privacyLabel, onClick = ::openPrivacyNotice)
        }
        // Without LinkMovementMethod the clickable spans would not receive taps.
        binding.legalText.movementMethod = LinkMovementMethod()
        binding.legalText.text = spannable

        binding.consent.consentCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckedChanged(isChecked)
        }

        // Navigates away only when the state asks, which is driven by the checkbox changes passed
        // to the view model.
        collectFlow(viewModel.stateView) { state ->
            if (state.navigateBack) {
                FocusStateUtils.findNavController(this@UserPrivacyFragment).popBackStack()
            }
        }
    }

    private fun openTermsOfService() {
        requireContext().openWebPage(ContentType.TermsAndConditions, SlSessionState.sessionHelper.webConfig)
    }

    private fun openPrivacyNotice() {
        requireContext().openWebPage(ContentType.PrivacyPolicy, SlSessionState.sessionHelper.webConfig)
    }
}
