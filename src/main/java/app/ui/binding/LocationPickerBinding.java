/*
 * Holds typed references to the views of a location picker, with two number pickers, a location
 * button and a submit button with icon, text and progress bar. The static bind method casts the
 * given root to ConstraintLayout, then looks up each child by resource ID through
 * SdkHelpers.findViewByIdDeep in a fixed order. A binding is built only when every lookup returns
 * non-null. The first missing view ends the chain, and its ID is turned into a resource name for a
 * NullPointerException message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.monki.monkispace.R;

import app.bindings.SdkHelpers;

public final class LocationPickerBinding {
    /**
     * The same view object that was passed to bind, held with its ConstraintLayout type.
     */
    public final ConstraintLayout rootView;

    public final RelativeLayout locationButton;

    public final NumberPicker firstPicker;

    public final NumberPicker secondPicker;

    public final RelativeLayout submitButton;

    public final ImageView submitIcon;

    public final TextView submitText;

    public final ProgressBar progressBar;

    /**
     * Stores the references as given without checking them; only bind guarantees that each one is
     * non-null.
     */
    public LocationPickerBinding(ConstraintLayout rootView,
            RelativeLayout locationButton, NumberPicker firstPicker,
            NumberPicker secondPicker, RelativeLayout submitButton,
            ImageView submitIcon, TextView submitText,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.locationButton = locationButton;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.submitButton = submitButton;
        this.submitIcon = submitIcon;
        this.submitText = submitText;
        this.progressBar = progressBar;
    }

    public static LocationPickerBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when every child view exists.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // Reassigned before each lookup, so when the chain stops it still holds the ID of the view
        // that came back null. If spinnerNumberPicker2 is missing, id ends as
        // R.id.spinnerNumberPicker2, the three later lookups never run, and the message below
        // names that view.
        int id;
        id = R.id.spinnerLocationButton;
        RelativeLayout locationButton = SdkHelpers.findViewByIdDeep(rootView, id);
        if (locationButton != null) {
            id = R.id.spinnerNumberPicker1;
            NumberPicker firstPicker = SdkHelpers.findViewByIdDeep(rootView, id);
            if (firstPicker != null) {
                id = R.id.spinnerNumberPicker2;
                NumberPicker secondPicker = SdkHelpers.findViewByIdDeep(rootView, id);
                if (secondPicker != null) {
                    id = R.id.spinnerSubmitButton;
                    RelativeLayout submitButton = SdkHelpers.findViewByIdDeep(rootView, id);
                    if (submitButton != null) {
                        id = R.id.spinnerSubmitIcon;
                        ImageView submitIcon = SdkHelpers.findViewByIdDeep(rootView, id);
                        if (submitIcon != null) {
                            id = R.id.spinnerSubmitText;
                            TextView submitText = SdkHelpers.findViewByIdDeep(rootView, id);
                            if (submitText != null) {
                                id = R.id.storeProgressbar;
                                ProgressBar progressBar = SdkHelpers.findViewByIdDeep(rootView, id);
                                if (progressBar != null) {
                                    return new LocationPickerBinding(rootLayout, locationButton,
                                            firstPicker, secondPicker, submitButton, submitIcon, submitText,
                                            progressBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric ID into
        // its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
