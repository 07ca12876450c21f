/*
 * Holder for a layout with a title, subtitle, image, progress bar, list and action button under a
 * ConstraintLayout root. It has no bind method and keeps each view it is given.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ProgressListBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView image;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final MaterialButton actionButton;

    /**
     * titleText and subtitleText share a type, so swapping them still compiles; pass them in the
     * declared order.
     */
    public ProgressListBinding(ConstraintLayout root, TextView titleText, TextView subtitleText, ImageView image, ProgressBar progressBar, RecyclerView recyclerView, MaterialButton actionButton) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.image = image;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }
}
