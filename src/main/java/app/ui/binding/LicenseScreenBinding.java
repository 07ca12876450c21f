/*
 * View binding for a screen with a close button and a license list. bind looks up three required
 * ids under the root and fails with a NullPointerException naming any missing id. It wraps the
 * close button in a ToolbarButton before storing it with the list and the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.SdkHelpers;

import com.hm.monki.monkispace.R;

import widget.ToolbarButton;

public final class LicenseScreenBinding {
    public final RelativeLayout root;

    public final ToolbarButton closeButton;

    public final RecyclerView licenseList;

    public LicenseScreenBinding(RelativeLayout root, ToolbarButton closeButton,
            RecyclerView licenseList) {
        this.root = root;
        this.closeButton = closeButton;
        this.licenseList = licenseList;
    }

    public static LicenseScreenBinding bind(View rootView) {
        View closeButtonDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.closeButton);
        if (closeButtonDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.closeButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The close button must be an ImageButton for this cast. The field keeps the ToolbarButton
        // wrapper, not the raw view.
        ToolbarButton closeButton = new ToolbarButton(9, (ImageButton) closeButtonDeep);

        // The layout must contain a heading view, or bind throws here.
        View headingTextDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.heading);
        if (headingTextDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.heading);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        View licenseListDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.licenseRV);
        if (licenseListDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.licenseRV);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RecyclerView licenseList = (RecyclerView) licenseListDeep;

        // rootView must be a RelativeLayout for this cast to succeed.
        return new LicenseScreenBinding((RelativeLayout) rootView, closeButton, licenseList);
    }
}
