/*
 * View binding that gathers a layout's click area, discount and level-up animation views, and a
 * Compose description view. bind searches the root for four required ids through
 * SdkHelpers.findViewByIdDeep and throws a NullPointerException naming the first id it cannot
 * find. It casts each view to its expected type and stores them with the root. The binding only
 * holds references; it neither inflates nor attaches views.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.SdkHelpers;

import com.hm.monki.monkispace.R;
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsDiscountAnimationView;
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsLevelUpAnimationView;

public final class GarriTraBinding {
    /**
     * root and contentLayout refer to the same view, because bind passes rootView for both.
     */
    public final ConstraintLayout root;
    public final View clickArea;
    public final ProductDetailsDiscountAnimationView discountAnimation;
    public final ProductDetailsLevelUpAnimationView levelUpAnimation;
    public final ComposeView descriptionView;
    public final ConstraintLayout contentLayout;

    public GarriTraBinding(ConstraintLayout root, View clickArea,
            ProductDetailsDiscountAnimationView discountAnimation, ProductDetailsLevelUpAnimationView levelUpAnimation, ComposeView descriptionView,
            ConstraintLayout contentLayout) {
        this.root = root;
        this.clickArea = clickArea;
        this.discountAnimation = discountAnimation;
        this.levelUpAnimation = levelUpAnimation;
        this.descriptionView = descriptionView;
        this.contentLayout = contentLayout;
    }

    public static GarriTraBinding bind(View rootView) {
        // Lookups run in field order, so when several views are missing, the exception names
        // clickArea, the first one checked.
        View clickAreaDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.clickArea);
        if (clickAreaDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.clickArea);
            // getResourceName gives the full resource name, so the message reads, for example,
            // Missing required view with ID: package:id/clickArea.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        View clickArea = clickAreaDeep;

        View discountAnimationDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.discountAnimation);
        if (discountAnimationDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.discountAnimation);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the found view is not a
        // ProductDetailsDiscountAnimationView; the same holds for each cast below.
        ProductDetailsDiscountAnimationView discountAnimation = (ProductDetailsDiscountAnimationView) discountAnimationDeep;

        View levelUpAnimationDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.levelUpAnimation);
        if (levelUpAnimationDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.levelUpAnimation);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ProductDetailsLevelUpAnimationView levelUpAnimation = (ProductDetailsLevelUpAnimationView) levelUpAnimationDeep;

        // The description view is looked up under productDescriptionLayout, not under an id
        // matching its field name.
        View descriptionViewDeep = SdkHelpers.findViewByIdDeep(rootView, R.id.productDescriptionLayout);
        if (descriptionViewDeep == null) {
            String missingId = rootView.getResources().getResourceName(R.id.productDescriptionLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ComposeView descriptionView = (ComposeView) descriptionViewDeep;

        // rootView must be a ConstraintLayout, or this cast throws even after every lookup has
        // succeeded.
        return new GarriTraBinding((ConstraintLayout) rootView, clickArea, discountAnimation, levelUpAnimation, descriptionView, (ConstraintLayout) rootView);
    }
}
