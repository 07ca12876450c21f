/*
 * Holder for the views of a product layout: an image, a video view, a layout, title and subtitle
 * text, an action button, two more images and a divider. There is no bind method, so whoever
 * builds it passes every view, and each field keeps the reference it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dralavia.sdk.internal.common.AspectVideoView;

public final class ProductDetailsBinding {
    public final View root;
    public final ImageView image;
    public final AspectVideoView videoView;
    public final ConstraintLayout layout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialButton actionButton;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final View divider;

    /**
     * Arguments are assigned by position, so the compiler cannot catch a swap of two same-typed
     * arguments such as titleText and subtitleText, or imageOne and imageTwo.
     */
    public ProductDetailsBinding(View root, ImageView image, AspectVideoView videoView, ConstraintLayout layout, TextView titleText, TextView subtitleText, MaterialButton actionButton,
            ImageView imageOne, ImageView imageTwo, View divider) {
        this.root = root;
        this.image = image;
        this.videoView = videoView;
        this.layout = layout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.divider = divider;
    }
}
