/*
 * Builds a typed holder for the views of a menu screen, including a nested SignupBinding for an
 * included sign-up layout. The static bind method finds each view by ID with
 * SdkHelpers.findViewByIdDeep, searching from the root for menu views and from the sign-up
 * container for its own children. It builds the SignupBinding partway through the chain and then
 * resumes the root lookups. Every listed ID must resolve, including some that are not kept as
 * fields. Otherwise bind throws a NullPointerException naming the first missing view. Failures
 * inside the sign-up part are reported through their own ID variable and throw.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.hm.monki.monkispace.R;

import widgets.CloseButton;

import app.bindings.SdkHelpers;

public final class MenuBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout only after every lookup has succeeded.
     */
    public final ConstraintLayout rootView;

    /**
     * Wraps the ImageButton found under R.id.closeButton rather than holding the raw view.
     */
    public final CloseButton closeButton;

    public final ComposeView composeView;

    public final TextView heading;

    public final LinearLayout headingLayout;

    public final MaterialButton logoutButton;

    public final LinearLayout menuLayout;

    public final ProgressBar progressBar;

    public final NestedScrollView scrollView;

    /**
     * Built inside bind from views found within the signupLayout container, not from the root.
     */
    public final SignupBinding signup;

    public final RelativeLayout topLayout;

    public final TextView versionNumber;

    /**
     * Assigns the references unchecked; only bind guarantees they are non-null.
     */
    public MenuBinding(ConstraintLayout rootView, CloseButton closeButton,
            ComposeView composeView, TextView heading,
            LinearLayout headingLayout, MaterialButton logoutButton,
            LinearLayout menuLayout, ProgressBar progressBar,
            NestedScrollView scrollView, SignupBinding signup,
            RelativeLayout topLayout, TextView versionNumber) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.composeView = composeView;
        this.heading = heading;
        this.headingLayout = headingLayout;
        this.logoutButton = logoutButton;
        this.menuLayout = menuLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.signup = signup;
        this.topLayout = topLayout;
        this.versionNumber = versionNumber;
    }

    public static MenuBinding bind(View rootView) {
        int id;
        // The labeled block lets a failure found after the sign-up section jump straight to the
        // root-level throw at the end, skipping the sign-up error path that sits inside the block.
        missingId: {
            id = R.id.closeButton;
            // Found as a plain View because it is wrapped next instead of being stored directly.
            View closeButton = SdkHelpers.findViewByIdDeep(rootView, id);
            if (closeButton != null) {
                // The cast fails with ClassCastException if the view under this ID is not an
                // ImageButton; this happens before any later view is checked.
                CloseButton closeButton1 = new CloseButton((ImageButton) closeButton);
                id = R.id.composeView;
                ComposeView composeView = SdkHelpers.findViewByIdDeep(rootView, id);
                if (composeView != null) {
                    id = R.id.dividerBottom;
                    // Must exist for bind to succeed even though no field keeps it.
                    View dividerBottom = SdkHelpers.findViewByIdDeep(rootView, id);
                    if (dividerBottom != null) {
                        id = R.id.heading;
                        TextView heading = SdkHelpers.findViewByIdDeep(rootView, id);
                        if (heading != null) {
                            id = R.id.headingLayout;
                            LinearLayout headingLayout = SdkHelpers.findViewByIdDeep(rootView, id);
                            if (headingLayout != null) {
                                id = R.id.logoutButton;
                                MaterialButton logoutButton = SdkHelpers.findViewByIdDeep(rootView, id);
                                if (logoutButton != null) {
                                    id = R.id.menuLayout;
                                    LinearLayout menuLayout = SdkHelpers.findViewByIdDeep(rootView, id);
                                    if (menuLayout != null) {
                                        id = R.id.progressBar;
                                        ProgressBar progressBar = SdkHelpers.findViewByIdDeep(rootView, id);
                                        if (progressBar != null) {
                                            id = R.id.scrollViewLayout;
                                            NestedScrollView scrollView = SdkHelpers.findViewByIdDeep(rootView, id);
                                            if (scrollView != null) {
                                                id = R.id.signupLayout;
                                                // Looked up from the root with id, so a missing
                                                // container is reported through the root-level throw
                                                // like the other menu views.
                                                View signupLayout = SdkHelpers.findViewByIdDeep(rootView, id);
                                                if (signupLayout != null) {
                                                    // Views of the included sign-up layout are looked up inside it
                                                    int signupId = R.id.banner;
                                                    TextView banner = SdkHelpers.findViewByIdDeep(signupLayout, signupId);
                                                    if (banner != null) {
                                                        signupId = R.id.body;
                                                        TextView body = SdkHelpers.findViewByIdDeep(signupLayout, signupId);
                                                        if (body != null) {
                                                            signupId = R.id.image;
                                                            ImageView image = SdkHelpers.findViewByIdDeep(signupLayout, signupId);
                                                            if (image != null) {
                                                                signupId = R.id.loginButton;
                                                                MaterialButton loginButton = SdkHelpers.findViewByIdDeep(signupLayout,
                                                                        signupId);
                                                                if (loginButton != null) {
                                                                    signupId = R.id.signup_button;
                                                                    MaterialButton signupButton = SdkHelpers.findViewByIdDeep(signupLayout,
                                                                            signupId);
                                                                    if (signupButton != null) {
                                                                        // The container is cast only after all five of its
                                                                        // children were found, so a non-ConstraintLayout
                                                                        // container fails with ClassCastException rather
                                                                        // than a missing-view error.
                                                                        ConstraintLayout signupRoot = (ConstraintLayout) signupLayout;
                                                                        SignupBinding signup = new SignupBinding(signupRoot, banner,
                                                                                image, loginButton, signupButton, signupRoot);
                                                                        // After the nested binding is built, lookups return
                                                                        // to the root and to id, so a missing view from here
                                                                        // on is named from id.
                                                                        id = R.id.topLayout;
                                                                        RelativeLayout topLayout = SdkHelpers.findViewByIdDeep(rootView, id);
                                                                        if (topLayout != null) {
                                                                            id = R.id.versionNumberText;
                                                                            TextView versionNumber = SdkHelpers.findViewByIdDeep(rootView, id);
                                                                            if (versionNumber != null) {
                                                                                // The root cast comes last, so a root of the wrong
                                                                                // type is only detected after every lookup has
                                                                                // succeeded.
                                                                                return new MenuBinding((ConstraintLayout) rootView, closeButton1,
                                                                                        composeView, heading, headingLayout, logoutButton,
                                                                                        menuLayout, progressBar, scrollView, signup, topLayout,
                                                                                        versionNumber);
                                                                            }
                                                                        }
                                                                        // Reached when topLayout or versionNumber is null.
                                                                        // Without this jump, control would fall out to the
                                                                        // sign-up throw below and report signupId, which
                                                                        // still holds R.id.signup_button, naming the wrong
                                                                        // view.
                                                                        break missingId;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Only failures among the sign-up children land
                                                    // here, and they use the sign-up container's
                                                    // resources and signupId. If R.id.image is missing,
                                                    // signupId still equals R.id.image and the message
                                                    // names it.
                                                    String missingSignupId = signupLayout.getResources()
                                                            .getResourceName(signupId);
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(missingSignupId));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Covers every failed root-level lookup, either by falling out of the nested ifs or
        // through the labeled break; id holds the last ID that was tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
