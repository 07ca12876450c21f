/*
 * Adds a scanned product to the toaster view model, passing as much barcode detail as the barcode
 * subtype carries.
 */
package app.product.toaster

import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterViewModel

internal suspend fun addProductToBasket(
    barcode: ProcessedBarcode,
    viewModel: ProductToasterViewModel,
    product: Product,
) {
    // DataMatrix codes pass the GTIN, tag type and tag information; Itf, Ean13 and UpcA pass only
    // the GTIN; any other subtype adds just the product.
    when (barcode) {
        is ProcessedBarcode.DataMatrix ->
            viewModel.addProduct(
                product,
                barcode.gtin,
                barcode.tagType,
                barcode.tagInformation
            )

        is ProcessedBarcode.Itf, is ProcessedBarcode.Ean13, is ProcessedBarcode.UpcA -> viewModel.addProduct(product, barcode.gtin)
        else -> viewModel.addProduct(product)
    }
}
