/*
 * Holder for the views of a product video layout: a thumbnail, a video view, a layout, an action
 * button, a play icon and a divider. There is no bind method, so the caller supplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dralavia.sdk.internal.common.AspectVideoView;

public final class ProductVideoBinding {
    public final View root;
    public final ImageView thumbnail;
    public final AspectVideoView videoView;
    public final ConstraintLayout layout;
    public final MaterialButton actionButton;
    public final ImageView playIcon;
    public final View divider;

    /**
     * thumbnail and playIcon are both ImageViews, so a swapped pair still compiles; keep the
     * argument order.
     */
    public ProductVideoBinding(View root, ImageView thumbnail, AspectVideoView videoView, ConstraintLayout layout, MaterialButton actionButton, ImageView playIcon,
            View divider) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.videoView = videoView;
        this.layout = layout;
        this.actionButton = actionButton;
        this.playIcon = playIcon;
        this.divider = divider;
    }
}
