/*
 * Binds the views of a barcode scanner screen: a camera preview, a particle effects overlay, a
 * barcode indicator, scanner text, store details shown in a ComposeView, a close button and a
 * control for opening settings. The static bind method resolves fourteen IDs in a fixed order
 * through SdkHelpers.findViewByIdDeep. It returns a binding only when all of them are present.
 * Seven of those views are stored as fields, while the others, such as the four constraint
 * guidelines, the bottom overlay and the settings icon and text, must only exist. A missing view
 * stops the chain and produces a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;

import com.hm.monki.monkispace.R;
import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

import app.bindings.SdkHelpers;

public final class ScannerBinding {
    /**
     * The view given to bind, typed as RelativeLayout by a cast that runs after every child is
     * found.
     */
    public final RelativeLayout rootView;

    /**
     * Kept as the raw ImageButton found under R.id.closeButton, without a wrapper.
     */
    public final ImageButton closeButton;

    /**
     * A particle effects view from the scanner SDK, found under R.id.particles.
     */
    public final ScannerParticleEffectsView particles;

    public final ImageView scannerBarcodeIndicator;

    public final LinearLayout scannerOpenSettings;

    public final TextView scannerText;

    /**
     * A ComposeView that the binding only locates; whatever fills it is set up elsewhere.
     */
    public final ComposeView storeDetails;

    /**
     * The camera preview surface from androidx.camera, located here but not configured.
     */
    public final PreviewView viewFinder;

    /**
     * Assigns the references without checking them; only bind ensures every one is non-null.
     */
    public ScannerBinding(RelativeLayout rootView, ImageButton closeButton,
            ScannerParticleEffectsView particles,
            ImageView scannerBarcodeIndicator, LinearLayout scannerOpenSettings,
            TextView scannerText, ComposeView storeDetails,
            PreviewView viewFinder) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.particles = particles;
        this.scannerBarcodeIndicator = scannerBarcodeIndicator;
        this.scannerOpenSettings = scannerOpenSettings;
        this.scannerText = scannerText;
        this.storeDetails = storeDetails;
        this.viewFinder = viewFinder;
    }

    public static ScannerBinding bind(View rootView) {
        // Updated before each lookup, so after the chain stops it holds the ID that was not found.
        // If R.id.viewFinder is missing, all thirteen earlier lookups succeeded, id ends as
        // R.id.viewFinder, and the message below names that view.
        int id;
        id = R.id.bottomOverlay;
        // The first required view; if it is absent, no other lookup runs and the error names
        // bottomOverlay.
        ImageView bottomOverlay = SdkHelpers.findViewByIdDeep(rootView, id);
        if (bottomOverlay != null) {
            id = R.id.closeButton;
            ImageButton closeButton = SdkHelpers.findViewByIdDeep(rootView, id);
            if (closeButton != null) {
                id = R.id.guidelineBottomOverlay;
                // The four guidelines are needed only for bind to succeed. A missing guideline
                // fails bind the same way as a missing stored view would.
                Guideline guidelineBottomOverlay = SdkHelpers.findViewByIdDeep(rootView, id);
                if (guidelineBottomOverlay != null) {
                    id = R.id.guidelineCloseButton;
                    Guideline guidelineCloseButton = SdkHelpers.findViewByIdDeep(rootView, id);
                    if (guidelineCloseButton != null) {
                        id = R.id.guidelineScannerIcon;
                        Guideline guidelineScannerIcon = SdkHelpers.findViewByIdDeep(rootView, id);
                        if (guidelineScannerIcon != null) {
                            id = R.id.guidelineStoreView;
                            Guideline guidelineStoreView = SdkHelpers.findViewByIdDeep(rootView, id);
                            if (guidelineStoreView != null) {
                                id = R.id.particles;
                                ScannerParticleEffectsView particles = SdkHelpers.findViewByIdDeep(rootView, id);
                                if (particles != null) {
                                    id = R.id.scannerBarcodeIndicator;
                                    ImageView scannerBarcodeIndicator = SdkHelpers.findViewByIdDeep(rootView, id);
                                    if (scannerBarcodeIndicator != null) {
                                        id = R.id.scannerOpenSettings;
                                        LinearLayout scannerOpenSettings = SdkHelpers.findViewByIdDeep(rootView, id);
                                        if (scannerOpenSettings != null) {
                                            id = R.id.scannerOpenSettingsIcon;
                                            // The settings icon and text are required children but
                                            // not stored; only their container scannerOpenSettings
                                            // is kept.
                                            ImageView scannerOpenSettingsIcon = SdkHelpers.findViewByIdDeep(rootView, id);
                                            if (scannerOpenSettingsIcon != null) {
                                                id = R.id.scannerOpenSettingsText;
                                                TextView scannerOpenSettingsText = SdkHelpers.findViewByIdDeep(rootView, id);
                                                if (scannerOpenSettingsText != null) {
                                                    id = R.id.scannerText;
                                                    TextView scannerText = SdkHelpers.findViewByIdDeep(rootView, id);
                                                    if (scannerText != null) {
                                                        id = R.id.storeDetails;
                                                        ComposeView storeDetails = SdkHelpers.findViewByIdDeep(rootView, id);
                                                        if (storeDetails != null) {
                                                            id = R.id.viewFinder;
                                                            PreviewView viewFinder = SdkHelpers.findViewByIdDeep(rootView, id);
                                                            if (viewFinder != null) {
                                                                // The cast to RelativeLayout comes last, so a root
                                                                // of another type throws ClassCastException only
                                                                // after every lookup has passed.
                                                                return new ScannerBinding((RelativeLayout) rootView,
                                                                        closeButton, particles, scannerBarcodeIndicator,
                                                                        scannerOpenSettings, scannerText, storeDetails,
                                                                        viewFinder);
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
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName gives the readable
        // resource name of the ID left in id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
