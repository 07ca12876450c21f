/*
 * Collects the views of a screen with request-my-data and delete-account sections, an email label
 * for each, an input area, a progress bar and a close control. The static bind method looks up ten
 * IDs in a fixed order with SdkHelpers.findViewByIdDeep. Any missing view makes it throw a
 * NullPointerException that names the resource. Some of the required views, such as the two button
 * images and the heading, are checked for presence but not stored. The close control is wrapped in
 * a ToolbarButton instead of being kept as a raw view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hm.monki.monkispace.R;

import app.bindings.SdkHelpers;
import views.ToolbarButton;

public final class RequestMyDataBinding {
    /**
     * The view given to bind, cast to RelativeLayout after every lookup has succeeded.
     */
    public final RelativeLayout rootView;

    /**
     * A wrapper built in bind around the ImageButton found under R.id.closeButton.
     */
    public final ToolbarButton closeButton;

    public final LinearLayout deleteAccount;

    public final TextView emailDeleteAccount;

    public final TextView emailRequestMyData;

    public final LinearLayout inputLayout;

    public final ProgressBar progressBar;

    public final LinearLayout requestMyData;

    /**
     * Copies the arguments as given; null checks happen only in bind.
     */
    public RequestMyDataBinding(RelativeLayout rootView, ToolbarButton closeButton,
            LinearLayout deleteAccount, TextView emailDeleteAccount,
            TextView emailRequestMyData, LinearLayout inputLayout,
            ProgressBar progressBar, LinearLayout requestMyData) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.deleteAccount = deleteAccount;
        this.emailDeleteAccount = emailDeleteAccount;
        this.emailRequestMyData = emailRequestMyData;
        this.inputLayout = inputLayout;
        this.progressBar = progressBar;
        this.requestMyData = requestMyData;
    }

    public static RequestMyDataBinding bind(View rootView) {
        // Set before each lookup so that, once the chain breaks, it names the view that came back
        // null. If R.id.inputLayout is missing, id stays at that value and progressBar and later
        // views are never looked up.
        int id = R.id.closeButton;
        View closeButton = SdkHelpers.findViewByIdDeep(rootView, id);
        if (closeButton != null) {
            // The found view must be an ImageButton or the cast throws ClassCastException before
            // any later view is checked.
            ToolbarButton closeButton1 = new ToolbarButton(9, (ImageButton) closeButton);
            id = R.id.deleteAccount;
            LinearLayout deleteAccount = SdkHelpers.findViewByIdDeep(rootView, id);
            if (deleteAccount != null) {
                id = R.id.deleteAccountButton;
                // Required for bind to succeed but not kept in the returned binding; the same
                // holds for heading and requestMyDataButton below.
                ImageView deleteAccountButton = SdkHelpers.findViewByIdDeep(rootView, id);
                if (deleteAccountButton != null) {
                    id = R.id.emailDeleteAccount;
                    TextView emailDeleteAccount = SdkHelpers.findViewByIdDeep(rootView, id);
                    if (emailDeleteAccount != null) {
                        id = R.id.emailRequestMyData;
                        TextView emailRequestMyData = SdkHelpers.findViewByIdDeep(rootView, id);
                        if (emailRequestMyData != null) {
                            id = R.id.heading;
                            TextView heading = SdkHelpers.findViewByIdDeep(rootView, id);
                            if (heading != null) {
                                id = R.id.inputLayout;
                                LinearLayout inputLayout = SdkHelpers.findViewByIdDeep(rootView, id);
                                if (inputLayout != null) {
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = SdkHelpers.findViewByIdDeep(rootView, id);
                                    if (progressBar != null) {
                                        id = R.id.requestMyData;
                                        LinearLayout requestMyData = SdkHelpers.findViewByIdDeep(rootView, id);
                                        if (requestMyData != null) {
                                            id = R.id.requestMyDataButton;
                                            ImageView requestMyDataButton = SdkHelpers.findViewByIdDeep(rootView, id);
                                            if (requestMyDataButton != null) {
                                                // The root is cast to RelativeLayout only here, so a
                                                // root of another type is detected after all ten
                                                // lookups have passed.
                                                return new RequestMyDataBinding((RelativeLayout) rootView, closeButton1,
                                                        deleteAccount, emailDeleteAccount, emailRequestMyData,
                                                        inputLayout, progressBar, requestMyData);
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
        // Reached only when a lookup returned null; getResourceName gives the readable resource
        // name of the ID left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
