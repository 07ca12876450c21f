/*
 * View binding for a scanner screen whose root holds a back button, a camera section and an info
 * section. bind finds the back button and the camera container under the root. It then searches
 * inside the camera container for five views and builds a ScannerCameraBinding, and does the same
 * for the info container and a ResolverContext. A missing id ends bind with a NullPointerException
 * naming it, and a view of the wrong type ends it with a ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.bindings.SdkHelpers;

import com.google.android.material.button.MaterialButton;
import com.hm.monki.monkispace.R;
import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

import widget.ToolbarButton;

public final class ScannerScreenBinding {
    public final ConstraintLayout root;

    /**
     * Wraps the view found under the backButton id.
     */
    public final ToolbarButton closeButton;
    /**
     * cameraLayout and infoLayout are nested bindings; their views are looked up from inside their
     * own containers, not from the screen root.
     */
    public final ScannerCameraBinding cameraLayout;
    public final ResolverContext infoLayout;

    public ScannerScreenBinding(ConstraintLayout root, ToolbarButton closeButton, ScannerCameraBinding cameraLayout, ResolverContext infoLayout) {
        this.root = root;
        this.closeButton = closeButton;
        this.cameraLayout = cameraLayout;
        this.infoLayout = infoLayout;
    }

    public static ScannerScreenBinding bind(View rootView) {
        // The close button is looked up under backButton and must be an ImageButton for the wrap
        // below.
        View closeButtonDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.backButton);
        if (closeButtonDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.backButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ToolbarButton closeButton = new ToolbarButton(9, (ImageButton) closeButtonDeep);

        // The camera container is found first because the next five lookups start from it rather
        // than from the whole root.
        View cameraLayoutDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.scannerCameraLayout);
        if (cameraLayoutDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.scannerCameraLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // From here, lookups start at the camera container. The guideline id is looked up again
        // later from the info container, so both sections must contain a view with that id. Error
        // messages use the container's resources.
        View cameraGuidelineDeep = SdkHelpers.findViewByIdDeep(cameraLayoutDeep, R.id.guideline);
        if (cameraGuidelineDeep == null) {
            String missingId = cameraLayoutDeep.getResources().getResourceName(R.id.guideline);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        View particlesDeep = SdkHelpers.findViewByIdDeep(cameraLayoutDeep, R.id.particles);
        if (particlesDeep == null) {
            String missingId = cameraLayoutDeep.getResources().getResourceName(R.id.particles);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Each camera view is cast to the type ScannerCameraBinding expects; a mismatch throws
        // ClassCastException.
        ScannerParticleEffectsView particleEffects = (ScannerParticleEffectsView) particlesDeep;

        View scannerTargetDeep = SdkHelpers.findViewByIdDeep(cameraLayoutDeep, R.id.scannerTarget);
        if (scannerTargetDeep == null) {
            String missingId = cameraLayoutDeep.getResources().getResourceName(R.id.scannerTarget);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView scannerTarget = (ImageView) scannerTargetDeep;

        View scannerTextDeep = SdkHelpers.findViewByIdDeep(cameraLayoutDeep, R.id.scannerText);
        if (scannerTextDeep == null) {
            String missingId = cameraLayoutDeep.getResources().getResourceName(R.id.scannerText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView scannerText = (TextView) scannerTextDeep;

        View viewFinderDeep = SdkHelpers.findViewByIdDeep(cameraLayoutDeep, R.id.viewFinder);
        if (viewFinderDeep == null) {
            String missingId = cameraLayoutDeep.getResources().getResourceName(R.id.viewFinder);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        PreviewView viewFinder = (PreviewView) viewFinderDeep;

        // The camera container must be a ConstraintLayout for this cast.
        ScannerCameraBinding cameraLayout = new ScannerCameraBinding((ConstraintLayout) cameraLayoutDeep, particleEffects,
                scannerTarget, scannerText, viewFinder);

        // The info container is looked up from the screen root again, after the camera binding is
        // complete.
        View infoLayoutDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.scannerInfoLayout);
        if (infoLayoutDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.scannerInfoLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        View infoGuidelineDeep = SdkHelpers.findViewByIdDeep(infoLayoutDeep, R.id.guideline);
        if (infoGuidelineDeep == null) {
            String missingId = infoLayoutDeep.getResources().getResourceName(R.id.guideline);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // This guideline is cast to Guideline and passed on to ResolverContext.
        Guideline infoGuideline = (Guideline) infoGuidelineDeep;

        View openScannerButtonDeep = SdkHelpers.findViewByIdDeep(infoLayoutDeep, R.id.openScannerButton);
        if (openScannerButtonDeep == null) {
            String missingId = infoLayoutDeep.getResources().getResourceName(R.id.openScannerButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        MaterialButton openScannerButton = (MaterialButton) openScannerButtonDeep;

        View scannerInfoTextDeep = SdkHelpers.findViewByIdDeep(infoLayoutDeep, R.id.scannerInfoText);
        if (scannerInfoTextDeep == null) {
            String missingId = infoLayoutDeep.getResources().getResourceName(R.id.scannerInfoText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView scannerInfoText = (TextView) scannerInfoTextDeep;

        // The title is looked up under the id scannerIntoTitle, spelled exactly that way; a layout
        // using any other spelling makes bind throw here.
        View scannerInfoTitleDeep = SdkHelpers.findViewByIdDeep(infoLayoutDeep, R.id.scannerIntoTitle);
        if (scannerInfoTitleDeep == null) {
            String missingId = infoLayoutDeep.getResources().getResourceName(R.id.scannerIntoTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView scannerInfoTitle = (TextView) scannerInfoTitleDeep;

        // ResolverContext receives the info container, guideline, open-scanner button, info text
        // and title, in that order.
        ResolverContext infoLayout = new ResolverContext((ConstraintLayout) infoLayoutDeep, infoGuideline,
                openScannerButton, scannerInfoText, scannerInfoTitle);

        // rootView must be a ConstraintLayout. closeButton, cameraLayout and infoLayout are passed
        // in the order the fields are declared.
        return new ScannerScreenBinding((ConstraintLayout) rootView, closeButton, cameraLayout, infoLayout);
    }
}
