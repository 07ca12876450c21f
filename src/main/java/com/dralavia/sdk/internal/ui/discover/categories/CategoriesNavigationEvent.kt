package com.dralavia.sdk.internal.ui.discover.categories

import com.dralavia.sdk.internal.repository.Product

internal sealed class CategoriesNavigationEvent {
    object Back : CategoriesNavigationEvent()
    object PopToDiscover : CategoriesNavigationEvent()
    class ProductSelected(val product: Product) : CategoriesNavigationEvent()
    object GenericErrorDialog : CategoriesNavigationEvent()
    object FilterDialog : CategoriesNavigationEvent()
}
