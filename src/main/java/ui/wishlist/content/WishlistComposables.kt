/*
 * Holds reusable composable lambdas for the wishlist. The empty state passes the empty-wishlist
 * drawable and painterContent to ResourcePainter, and the screen lambda shows WishlistScreen with
 * a view state built from null.
 */
package ui.wishlist.content

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.wishlist.WishlistScreen
import com.dralavia.sdk.ui.wishlist.WishlistViewState
import ui.components.ResourcePainter

internal object WishlistComposables {

    /**
     * A null contentDescription leaves the image without an accessibility label.
     */
    val painterContent: @Composable (Painter) -> Unit = { painter ->
        Image(
            painter = painter,
            contentDescription = null
        )
    }

    val emptyWishlistContent: @Composable () -> Unit = {
        ResourcePainter(
            R.drawable.sl_empty_wishlist_icon,
            painterContent
        )
    }

    val wishlistScreenContent: @Composable () -> Unit = {
        WishlistScreen(WishlistViewState(null))
    }
}
