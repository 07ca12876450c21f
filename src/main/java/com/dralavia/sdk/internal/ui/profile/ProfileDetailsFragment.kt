/*
 * Shows and edits a user's name, email and velnoRo option, passing edits to
 * ProfileDetailsViewModel and drawing its flows. onViewCreated wires the listeners and starts
 * three collectors. User details fill the inputs, loading state switches between the progress bar
 * and the form, and navigator events either show an error dialog or move to the next screen.
 * Student discount views are recomputed from both the details and the state flows.
 */
package com.dralavia.sdk.internal.ui.profile

import app.analytics.AnalyticsReporter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.hm.monki.monkispace.R
import com.dralavia.sdk.databinding.SlFragmentProfileDetailsBinding
import app.config.SlSessionState
import app.dialog2.SingleDialogHolder
import app.dialog2.createFragmentErrorDialog
import app.navigation.navigateSafely
import app.ui.extensions.collectFlow
import profile.ProfileDetailsViewModel
import profile.SignedInEvent
import profile.SignedOutEvent
import app.navigation.Screen
import viewbinding.viewBinding
import app.ui.extensions.clipToCircle

/**
 * Fragment for editing personal details.
 */
internal class ProfileDetailsFragment : Fragment() {

    /**
     * The binding binds the root returned by onCreateView, so it is read only from onViewCreated
     * onward.
     */
    internal val binding by viewBinding(SlFragmentProfileDetailsBinding::bind)
    private val viewModel by viewModels<ProfileDetailsViewModel>()

    private val dialogLauncher = SingleDialogHolder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return SlFragmentProfileDetailsBinding.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume, so coming back from a pushed screen logs the screen again.
        AnalyticsReporter.logScreen(Screen.ProfilePersonalDetails)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // closeButton is nullable in the binding, and !! makes onViewCreated throw if the toolbar
        // layout lacks it.
        val closeButton: ImageButton = binding.toolbar.closeButton!!
        closeButton.clipToCircle()
        closeButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.studentDiscountButton.setOnClickListener(::onStudentDiscountButtonClicked)
        binding.saveButton.setOnClickListener(::onSaveButtonClicked)

        // Each edit sends the trimmed name together with the current switch state, e.g. "  Ann "
        // becomes "Ann". setText from the details collector also fires this listener.
        binding.nameInput.addTextChangedListener(onTextChanged = { name, _, _, _ ->
            viewModel.onNameChanged(
                name = name.toString().trim(),
                isVelnoRoOn = binding.velnoRoSwitch.isChecked
            )
        })

        binding.nameInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // post defers the request until layout, so width and height are measured. The
                // scrolling parent then brings the whole field into view.
                binding.nameInput.post {
                    binding.nameInput.requestRectangleOnScreen(
                        Rect(0, 0, binding.nameInput.width, binding.nameInput.height)
                    )
                }
            }
        }

        // Reads isChecked from the switch rather than the callback argument and sends the current
        // name too, so the view model gets both values.
        binding.velnoRoSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.onVelnoRoOptionChanged(
                name = binding.nameInput.text.toString().trim(),
                isVelnoRoOn = binding.velnoRoSwitch.isChecked
            )
        }

        // Checked once here: the footnote is hidden when the layout gives it no text.
        binding.emailInputFootnote.isVisible = binding.emailInputFootnote.text.isNotEmpty()

        // A null emission leaves the inputs untouched. Only the discount update runs, and it hides
        // both discount views.
        collectFlow(viewModel.userDetailsHolder) { userDetailsV2 ->
            userDetailsV2?.name?.let { binding.nameInput.setText(it) }
            userDetailsV2?.email?.let { binding.emailInput.setText(it) }

            userDetailsV2?.isVelnoRoCapable()?.let { isVelnoRoCapable ->
                binding.velnoRoSwitch.isVisible = isVelnoRoCapable
                // The message follows the switch state at the moment details arrive, not later
                // toggles.
                binding.velnoRoMessage.isVisible = binding.velnoRoSwitch.isChecked
            }
            updateStudentDiscountVisibility(userDetailsV2?.isStudent)
        }

        collectFlow(viewModel.stateHolder) { state ->
            updateStudentDiscountVisibility(viewModel.userDetailsHolder.value?.isStudent)

            binding.run {
                progressBar.isVisible = state.isLoading
                inputLayout.isVisible = !state.isLoading
                saveButton.isEnabled = state.enableSaveButton
            }
        }

        collectFlow(viewModel.navigator) { event ->
            when (event) {
                SignedOutEvent -> {
                    dialogLauncher.showDialog(
                        createFragmentErrorDialog(null, null)
                    )
                }

                SignedInEvent -> navigateSafely(ActionOnlyNavDirections(R.id.profileDetailsToTeldaVex))
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the root by the system bar insets and returns them unconsumed, so child views
            // still receive them.
            binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
    }

    private fun updateStudentDiscountVisibility(isStudent: Boolean?) {
        // Insurance shows only when the session's disclosure content allows it and velnoRo is not
        // enabled.
        val showInsurance = SlSessionState.sessionHelper.disclosureContent.canShowInsuranceScreen &&
                !SlSessionState.isVelnoRoEnabled()

        // With showInsurance true, false shows the button, true shows the message, and null hides
        // both.
        binding.studentDiscountButton.isVisible = isStudent == false && showInsurance
        binding.studentDiscountMessage.isVisible = isStudent == true && showInsurance
    }

    private fun onStudentDiscountButtonClicked(v: View) {
        findNavController().navigate(R.id.profileDetailsToGoInsurance)
    }

    private fun onSaveButtonClicked(v: View) {
        // Only the switch state is passed; the name reaches the view model earlier through
        // onNameChanged.
        viewModel.save(binding.velnoRoSwitch.isChecked)
    }
}
