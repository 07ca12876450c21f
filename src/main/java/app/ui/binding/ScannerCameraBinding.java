/*
 * Holder for the scanner's camera views: a particle effects view, a target image, a text view and
 * a camera preview under a ConstraintLayout. ScannerScreenBinding.bind builds it from the views it
 * finds inside the scannerCameraLayout view.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

public final class ScannerCameraBinding {
    /**
     * rootLayout is the scannerCameraLayout view itself, not the root of the whole screen.
     */
    public final ConstraintLayout rootLayout;
    public final ScannerParticleEffectsView particleEffects;
    public final ImageView scannerTarget;
    public final TextView scannerText;
    public final PreviewView viewFinder;

    public ScannerCameraBinding(ConstraintLayout rootLayout, ScannerParticleEffectsView particleEffects, ImageView scannerTarget, TextView scannerText, PreviewView viewFinder) {
        this.rootLayout = rootLayout;
        this.particleEffects = particleEffects;
        this.scannerTarget = scannerTarget;
        this.scannerText = scannerText;
        this.viewFinder = viewFinder;
    }
}
