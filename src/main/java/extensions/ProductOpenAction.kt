package extensions

import android.content.Context
import app.ui.extensions.openUrl
import com.dralavia.sdk.internal.repository.Product

/** Opens the product's page on the web shop; a product without one opens nothing. */
class ProductOpenAction(private val context: Context, private val selectedProduct: Product) : () -> Unit {
    override fun invoke() {
        selectedProduct.onlineUrl?.let { context.openUrl(it) }
    }
}
