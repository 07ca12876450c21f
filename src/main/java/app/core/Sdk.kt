package app.core

import com.dralavia.sdk.internal.repository.Product

/** The running SDK; a set [productInterceptor] may replace each product mapped from the API. */
class Sdk {
    var productInterceptor: ProductInterceptor? = null

    companion object {
        val instance = Sdk()
    }
}

fun interface ProductInterceptor {
    fun intercept(product: Product): Product?
}
