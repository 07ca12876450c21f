/*
 * View binding for a form screen with name and email inputs, a switch with its message, a progress
 * bar, save and student-discount buttons, and a close button. bind looks up fourteen ids in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. It casts each
 * view to its expected type and passes the root and eleven of the found views to the constructor.
 * emailInputLayout, heading and nameInputLayout only need to exist for bind to succeed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bindings.SdkHelpers;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.hm.monki.monkispace.R;

import widget.ToolbarButton;

public final class VelnoRoBinding {
    public final RelativeLayout root;

    /**
     * Wraps the ImageButton found under the closeButton id.
     */
    public final ToolbarButton closeButton;

    public final TextInputEditText emailInput;
    public final TextView emailFootnote;

    public final LinearLayout inputLayout;
    public final TextInputEditText nameInput;
    public final TextView velnoRoMessage;
    public final SwitchMaterial velnoRoSwitch;
    public final ProgressBar progressBar;

    public final MaterialButton saveButton;
    public final MaterialButton studentDiscountButton;
    public final TextView studentDiscountMessage;

    /**
     * The psMessage argument is stored as velnoRoMessage. inputLayout receives the view
     * found under the inputLayout id.
     */
    public VelnoRoBinding(RelativeLayout root, ToolbarButton closeButton,
            TextInputEditText emailInput, TextView emailFootnote,
            LinearLayout inputLayout, TextInputEditText nameInput, TextView psMessage,
            SwitchMaterial velnoRoSwitch, ProgressBar progressBar,
            MaterialButton saveButton, MaterialButton studentDiscountButton, TextView studentDiscountMessage) {
        this.root = root;
        this.closeButton = closeButton;
        this.emailInput = emailInput;
        this.emailFootnote = emailFootnote;
        this.inputLayout = inputLayout;
        this.nameInput = nameInput;
        this.velnoRoMessage = psMessage;
        this.velnoRoSwitch = velnoRoSwitch;
        this.progressBar = progressBar;
        this.saveButton = saveButton;
        this.studentDiscountButton = studentDiscountButton;
        this.studentDiscountMessage = studentDiscountMessage;
    }

    public static VelnoRoBinding bind(View rootView) {
        // Lookups run in this order, so with several ids missing, the exception names the earliest
        // one, for example closeButton before emailInput.
        View closeButtonDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.closeButton);
        if (closeButtonDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.closeButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // closeButton must be an ImageButton. The field keeps the ToolbarButton wrapper, not the
        // raw view.
        ToolbarButton closeButton = new ToolbarButton(9, (ImageButton) closeButtonDeep);

        View emailInputDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.emailInput);
        if (emailInputDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.emailInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // emailInput must be a TextInputEditText, or this cast throws ClassCastException.
        TextInputEditText emailInput = (TextInputEditText) emailInputDeep;

        // The footnote is looked up under emailInputFootnote but stored in the emailFootnote
        // field.
        View emailInputFootnoteDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.emailInputFootnote);
        if (emailInputFootnoteDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.emailInputFootnote);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView emailFootnote = (TextView) emailInputFootnoteDeep;

        // The email input layout must exist, or bind throws. It is never cast, so a view of any
        // type with this id passes.
        View emailInputLayoutDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.emailInputLayout);
        if (emailInputLayoutDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.emailInputLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same holds for the heading: it must be present, but its type is not checked.
        View headingTextDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.heading);
        if (headingTextDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.heading);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        View inputLayoutDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.inputLayout);
        if (inputLayoutDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.inputLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the layout declares any view other than a
        // LinearLayout under inputLayout.
        LinearLayout psCard = (LinearLayout) inputLayoutDeep;

        View nameInputDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.nameInput);
        if (nameInputDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.nameInput);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextInputEditText nameInput = (TextInputEditText) nameInputDeep;

        // Like the email one, the name input layout only has to be present.
        View nameInputLayoutDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.nameInputLayout);
        if (nameInputLayoutDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.nameInputLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        View velnoRoMessageDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.velnoRoMessage);
        if (velnoRoMessageDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.velnoRoMessage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView psMessage = (TextView) velnoRoMessageDeep;

        View velnoRoSwitchDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.velnoRoSwitch);
        if (velnoRoSwitchDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.velnoRoSwitch);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The switch must be a SwitchMaterial for this cast.
        SwitchMaterial velnoRoSwitch = (SwitchMaterial) velnoRoSwitchDeep;

        View profileProgressDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.progressBar);
        if (profileProgressDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.progressBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ProgressBar progressBar = (ProgressBar) profileProgressDeep;

        // Both buttons looked up next must be MaterialButton instances; a plain Button under
        // either id makes its cast throw.
        View saveButtonDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.saveButton);
        if (saveButtonDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.saveButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        MaterialButton saveButton = (MaterialButton) saveButtonDeep;

        View studentDiscountButtonDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.studentDiscountButton);
        if (studentDiscountButtonDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.studentDiscountButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        MaterialButton studentDiscountButton = (MaterialButton) studentDiscountButtonDeep;

        // The student discount message is the last lookup, so bind reaches the constructor only
        // after every earlier id was found.
        View studentDiscountMessageDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.studentDiscountMessage);
        if (studentDiscountMessageDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.studentDiscountMessage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView studentDiscountMessage = (TextView) studentDiscountMessageDeep;

        // rootView must be a RelativeLayout. Arguments follow the constructor's order, and several
        // share a type, so a swap such as saveButton with studentDiscountButton still compiles.
        return new VelnoRoBinding((RelativeLayout) rootView, closeButton, emailInput, emailFootnote, psCard, nameInput, psMessage, velnoRoSwitch, progressBar, saveButton,
                studentDiscountButton, studentDiscountMessage);
    }
}
