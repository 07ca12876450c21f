/*
 * Runs a dialog that asks for an emailed sign-in link, switching among sign-up, sign-in and
 * email-sent forms. The currentForm field drives the screen: the switch, retry, submit and back
 * handlers change it, then call updateFormVisibility and updateSubmitEnabled, which read it to set
 * which views show, their texts, colors and whether submit is enabled. Submit records lastForm,
 * shows progress and launches requestEmailLink in disposables; success moves to EMAIL_SENT, while
 * failure shows a dialog. The background and bar colors captured at the end of onViewCreated are
 * restored whenever a form other than EMAIL_SENT is shown.
 */
package com.hm.dralavia.onboarding

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import analytics.event.AnalyticsEvent
import analytics.event.AnalyticsTracker
import app.dialog2.SingleDialogHolder
import app.lifecycle.createDisposables
import app.login.LoginFragmentArgs
import app.login.LoginViewModel
import app.login.PrivacyNoticeFunction
import app.login.TermsOfServiceFunction
import app.dralavia.DialogHelper
import app.dralavia.ThemedDialogFragment
import app.text.addClickableSpan
import app.ui.extensions.clipToCircle
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import logging.Logger
import viewbinding.viewBinding
import com.hm.monki.monkispace.R
import com.hm.dralavia.databinding.FragmentLoginBinding
import com.dralavia.common.SlapiException
import kotlinx.coroutines.launch

/**
 * Shown as a dialog using the login dialog style; every view access goes through binding, so the
 * helpers below only work while the fragment's view exists.
 */
class LoginFragment : ThemedDialogFragment(R.style.SL_Theme_Login_Dialog) {

    private val args: LoginFragmentArgs by navArgs()

    /**
     * Starts as SIGN_UP unless the navigation args carry an initial form; each handler changes it
     * before refreshing the UI.
     */
    internal var currentForm: LoginForm = LoginForm.SIGN_UP
    /**
     * Set to the form active at the last submit; back from EMAIL_SENT returns here, and while it
     * is null back is passed on instead.
     */
    internal var lastForm: LoginForm? = null
    /**
     * Starts at 0, so the first layout call always applies the logo rule unless the root has zero
     * height.
     */
    private var lastRootHeight: Int = 0

    /**
     * Held so the EMAIL_SENT form, which paints its own color, can be undone when another form is
     * shown again.
     */
    private var formBackground: Drawable? = null
    private var formStatusBarColor: Int = 0
    private var formNavigationBarColor: Int = 0

    private val disposables by lazy { createDisposables() }

    internal val viewModel: LoginViewModel by viewModels()

    internal val binding by viewBinding(FragmentLoginBinding::bind)

    private val singleDialog = SingleDialogHolder()


    /**
     * Null input becomes an empty string, which never matches the email pattern, so submit stays
     * disabled.
     */
    private val email: String
        get() = (binding.emailInput.text ?: "").toString().trim()


    /**
     * isInvisible keeps the button's space while the progress indicator shows in its place; on
     * EMAIL_SENT the button is already hidden by updateFormVisibility, so it is left alone.
     */
    internal fun setLoadingState(isLoading: Boolean) {
        when (currentForm) {
            LoginForm.SIGN_IN,
            LoginForm.SIGN_UP -> binding.loginSubmitButton.isInvisible = isLoading
            LoginForm.EMAIL_SENT -> {
            }
        }

        binding.loginProgress.isInvisible = !isLoading
    }

    /**
     * runCatching turns any exception from the repository call into the failure branch, so nothing
     * is rethrown to the launching scope.
     */
    private suspend fun requestEmailLink(userName: String?, userEmail: String, ownerCode: Boolean) {
        runCatching { viewModel.lazyRepository.value.requestUserVerification(userName, userEmail, ownerCode) }
            .onSuccess {
                AnalyticsTracker.EventLogger.logEvent(AnalyticsEvent.SignUp)

                // Set before the view check so the form state moves to EMAIL_SENT even when there
                // is no view to update.
                currentForm = LoginForm.EMAIL_SENT

                // The request suspends, and the view can be destroyed before it returns;
                // setLoadingState and updateFormVisibility go through binding, so they only run
                // while a view exists.
                if (view != null) {
                    setLoadingState(false)
                    updateFormVisibility(true)
                }
            }
            .onFailure {
                setLoadingState(false)

                // Any failure other than a SlapiException falls through to the generic error dialog.
                val exception = it as? SlapiException

                // The same email input serves both forms, so choosing to get a link moves to
                // SIGN_IN with the address already filled.
                if (exception?.errorType == SlapiException.ErrorKind.USER_ALREADY_REGISTERED) {
                    AlertDialog.Builder(requireActivity(), R.style.SL_Widget_AlertDialog)
                        .setTitle(R.string.sl_sign_up_already_registered_title)
                        .setMessage(R.string.sl_sign_up_already_registered_message)
                        .setNegativeButton(R.string.sl_general_no_action) { _, _ -> }
                        .setPositiveButton(R.string.sl_sign_up_get_link) { _, _ ->
                            currentForm = LoginForm.SIGN_IN
                            updateFormVisibility(true)
                            updateSubmitEnabled()
                        }
                        .show()
                } else {
                    // Logs the cause's message, which prints as null when the failure has no
                    // cause.
                    Logger.info("Sign up error " + it.cause?.localizedMessage)
                    DialogHelper.createOkDialog(
                            activity,
                            R.string.sl_general_undefinedProblem_error_label,
                            R.string.sl_general_undefinedProblem_error_text,
                    ).show()
                }
            }
    }

    /**
     * beginDelayedTransition must run before the visibility changes below so it records the
     * starting state. The set is sequential: fade-out and bounds change play together for 300 ms,
     * then the fade-in plays for 400 ms.
     */
    internal fun updateFormVisibility(animated: Boolean) {
        if (animated) {
            TransitionManager.beginDelayedTransition(binding.loginRoot, TransitionSet().apply {
                ordering = TransitionSet.ORDERING_SEQUENTIAL

                val fadeOut = TransitionSet().apply {
                    addTransition(Fade(Fade.OUT).apply {
                        duration = 300L
                        interpolator = DecelerateInterpolator()
                    })
                    addTransition(ChangeBounds().apply {
                        duration = 300L
                        interpolator = AccelerateDecelerateInterpolator()
                    })
                }
                addTransition(fadeOut)

                val fadeIn = Fade(Fade.IN).apply {
                    duration = 400L
                    interpolator = AccelerateInterpolator()
                }
                addTransition(fadeIn)
            })
        }

        binding.createAccountLayout.isVisible = currentForm == LoginForm.SIGN_UP
        binding.loginHeaderRequestToken.isVisible = currentForm == LoginForm.SIGN_IN
        binding.emailInputLayout.isVisible = currentForm == LoginForm.SIGN_IN || currentForm == LoginForm.SIGN_UP
        binding.loginSubmitButton.isVisible = currentForm == LoginForm.SIGN_IN || currentForm == LoginForm.SIGN_UP
        binding.loginSwitchFormButton.isVisible = currentForm == LoginForm.SIGN_IN || currentForm == LoginForm.SIGN_UP
        binding.nameInputLayout.isVisible = currentForm == LoginForm.SIGN_UP
        binding.loginConfirm.isVisible = currentForm == LoginForm.SIGN_UP
        binding.loginHeaderEmailSent.isVisible = currentForm == LoginForm.EMAIL_SENT
        binding.loginNoEmail.isVisible = currentForm == LoginForm.EMAIL_SENT
        binding.loginRetry.isVisible = currentForm == LoginForm.EMAIL_SENT

        // Only EMAIL_SENT repaints the root and bars, so every other form puts back the saved
        // values.
        if (currentForm != LoginForm.EMAIL_SENT) {
            binding.root.background = formBackground
            dialog?.window?.apply {
                navigationBarColor = formNavigationBarColor
                statusBarColor = formStatusBarColor
            }
        }

        when (currentForm) {
            LoginForm.SIGN_IN -> {
                binding.loginSubmitButton.text = resources.getString(R.string.sl_signIn_continue_action)
                binding.loginSwitchFormButton.text = resources.getString(R.string.sl_signIn_signUp_action)
            }
            LoginForm.SIGN_UP -> {
                binding.loginSubmitButton.text = resources.getString(R.string.sl_signUp_continue_action)
                binding.loginSwitchFormButton.text = resources.getString(R.string.sl_signUp_signIn_action)
            }
            LoginForm.EMAIL_SENT -> {
                // Reads the email at this moment; the input is hidden, not cleared, so it still
                // holds the address just submitted.
                binding.emailSentBody.text = resources.getString(R.string.sl_emailLinkRequested_body_text, email)

                // The same theme color fills the root and both system bars, so the sent screen
                // reads as one surface.
                val color = requireActivity().getThemeColor(R.attr.loginLinkSentBackgroundColor)

                binding.root.setBackgroundColor(color)
                dialog?.window?.apply {
                    navigationBarColor = color
                    statusBarColor = color
                }
            }
        }
    }

    internal fun updateSubmitEnabled() {
        val enabled = when (currentForm) {
            LoginForm.SIGN_UP -> (binding.nameInput.text ?: "").toString().trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches() && binding.checkbox.isChecked
            LoginForm.SIGN_IN -> Patterns.EMAIL_ADDRESS.matcher(email).matches()
            // Returns true even though this form hides the submit button.
            LoginForm.EMAIL_SENT -> true
        }
        binding.loginSubmitButton.isEnabled = enabled
        binding.loginSubmitButton.alpha = if (enabled) 1f else 0.4f
    }

    internal fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns early when the height is unchanged, so repeated layout passes do no work. A root
     * 1100 px tall hides the logo, and one 1300 px tall shows it.
     */
    internal fun onRootLayoutChanged(view: View) {
        if (view.height == lastRootHeight) {
            return
        }

        binding.logoImage.isVisible = view.height > 1200
        lastRootHeight = view.height

        // Asks the content to lay out again since the logo's visibility may have changed its
        // space.
        binding.loginContent.requestLayout()
    }

    /**
     * Sets light system bar styling and the surface color on the navigation bar; the status bar
     * color is left to the theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val color = requireActivity().getThemeColor(R.attr.slColorSurfacePrimary)

            window?.apply {
                setStatusBarsLight(true)
                setNavigationBarsLight(true)
                navigationBarColor = color
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without being attached, and only its root is returned; the
        // binding property binds the same view later.
        return FragmentLoginBinding.bind(inflater.inflate(R.layout.fragment_login, container, false)).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requests a fresh insets pass, which reaches the listener installed further down in this
        // method.
        ViewCompat.requestApplyInsets(view)

        // A form from the navigation args wins; without one the SIGN_UP default stays.
        currentForm = args.loginArgs?.initialForm ?: currentForm

        binding.backButton.root.apply {
            clipToCircle()
        }

        // Back button
        binding.backButton.root.setOnClickListener { dismissAllowingStateLoss() }

        // Switch to sign in / sign up
        binding.loginSwitchFormButton.paintFlags = binding.loginSwitchFormButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.loginSwitchFormButton.setOnClickListener {
            // Only toggles between the two input forms, since this button is hidden on EMAIL_SENT.
            currentForm = if (currentForm == LoginForm.SIGN_UP) LoginForm.SIGN_IN else LoginForm.SIGN_UP

            updateFormVisibility(true)
            updateSubmitEnabled()
        }

        binding.loginRetry.paintFlags = binding.loginRetry.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.loginRetry.setOnClickListener {
            // Retry always lands on SIGN_IN, whichever form sent the link, with the email input
            // still filled.
            currentForm = LoginForm.SIGN_IN

            updateFormVisibility(true)
            updateSubmitEnabled()
        }

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })

        // Field validation
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })

        // Hide the keyboard once neither input field has focus
        binding.nameInput.setOnFocusChangeListener { v, _ ->
            if (!binding.nameInput.hasFocus() && !binding.emailInput.hasFocus()) {
                hideKeyboard(requireContext(), v)
            }
        }

        binding.emailInput.setOnFocusChangeListener { v, _ ->
            if (!binding.nameInput.hasFocus() && !binding.emailInput.hasFocus()) {
                hideKeyboard(requireContext(), v)
            }
        }

        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            binding.loginSubmitButton.takeIf { it.isEnabled }?.performClick() ?: false
        }

        // Terms of service check box
        binding.checkbox.setOnCheckedChangeListener { _, _ ->
            updateSubmitEnabled()
            // Uses the root view's window token, since the checkbox itself never opens the
            // keyboard.
            hideKeyboard(requireContext(), view)
        }

        // Terms of Service
        val termsText = binding.termsText.text
        // Both link phrases are marked as clickable spans inside the terms text;
        // LinkMovementMethod is needed for those spans to receive taps.
        val message = SpannableString(termsText)
        val termsOfService = resources.getString(R.string.sl_signUp_termsOfService_action)
        val privacyPolicy = resources.getString(R.string.sl_signUp_privacyNotice_action)

        message.addClickableSpan(termsText, termsOfService, TermsOfServiceFunction(this))

        message.addClickableSpan(termsText, privacyPolicy, PrivacyNoticeFunction(this))

        binding.termsText.text = message
        binding.termsText.movementMethod = LinkMovementMethod()

        // Sign in
        binding.loginSubmitButton.setOnClickListener {
            hideKeyboard(requireContext(), view)
            // Recorded before the request so back from EMAIL_SENT can return to the form that
            // submitted.
            lastForm = currentForm
            setLoadingState(true)

            // Sign-up sends the trimmed name and checkbox state; sign-in sends no name and false.
            if (currentForm == LoginForm.SIGN_UP) {
                disposables.launch {
                    requestEmailLink(
                            (binding.nameInput.text ?: "").toString().trim(),
                            email,
                            binding.checkbox.isChecked
                    )
                }
            } else {
                disposables.launch {
                    requestEmailLink(
                            null,
                            email,
                            false
                    )
                }
            }
        }

        // Hide images if we can't fit anything in the screen
        view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            onRootLayoutChanged(v)
        }

        // Handle insets
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsetsCompat ->
            val insets = windowInsetsCompat.getInsets(Type.displayCutout() or Type.systemBars() or Type.ime())
            // Pads the root by the union of cutout, system bar and keyboard insets; returning
            // CONSUMED stops the insets reaching child views.
            v.updatePadding(
                top = insets.top,
                left = insets.left,
                right = insets.right,
                bottom = insets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        // Registered against the view lifecycle, so it is removed with the view. When it does not
        // step back a form, it disables itself and re-sends back to the activity so the next
        // handler gets it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val previousForm = lastForm

            if (currentForm == LoginForm.EMAIL_SENT && previousForm != null) {
                currentForm = previousForm
                updateFormVisibility(true)
                updateSubmitEnabled()
            } else {
                isEnabled = false
                activity?.onBackPressed()
            }
        }

        // Captured after the views are set up but before updateFormVisibility can repaint them for
        // EMAIL_SENT; reversing these steps would save the sent colors instead.
        formBackground = binding.root.background
        dialog?.window?.let {
            formStatusBarColor = it.statusBarColor
            formNavigationBarColor = it.navigationBarColor
        }

        // Applies the logo rule and the starting form without animation, then sets the initial
        // submit state.
        onRootLayoutChanged(view)
        updateFormVisibility(false)
        updateSubmitEnabled()
    }

    /**
     * The three screens the dialog can show; updateFormVisibility, updateSubmitEnabled and
     * setLoadingState handle every value.
     */
    enum class LoginForm {
        SIGN_IN,
        SIGN_UP,
        EMAIL_SENT,
    }
}
