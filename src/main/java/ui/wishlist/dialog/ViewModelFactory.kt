/*
 * Builds the item-info dialog view model from an application, product and stock flag, whatever
 * ViewModel class is requested.
 */
package ui.wishlist.dialog

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.wishlist.dialog.WishlistItemInfoDialogViewModel

internal class ViewModelFactory(
    val application: Application,
    val product: Product,
    val inStock: Boolean,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so asking for another class fails with ClassCastException where
        // the result is used, not here.
        return WishlistItemInfoDialogViewModel(
            application,
            product,
            inStock,
        ) as T
    }
}
