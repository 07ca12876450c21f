/*
 * Click handlers written as function objects that hold the BasketViewModel and turn a tap into one
 * navigateTo call with a basket destination. The checkout handler first asks the view model which
 * target applies, and the item handlers read the current basket state when the tap happens.
 */
package app.basket.ui2

import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.BasketItem
import app.checkout.model.FulfillmentMethod

class OnDeleteBasketClicked(private val viewModel: BasketViewModel) : () -> Unit {
    override fun invoke() = viewModel.navigateTo(DeleteBasketConfirmation)
}

class OnUserProfileClicked(private val viewModel: BasketViewModel) : () -> Unit {
    override fun invoke() = viewModel.navigateTo(UserProfileAction)
}

class OnTransferButtonClicked(private val viewModel: BasketViewModel) : () -> Unit {
    override fun invoke() = viewModel.navigateTo(TransferAction)
}

class OnTransferAndPayButtonClicked(private val viewModel: BasketViewModel) : () -> Unit {
    override fun invoke() = viewModel.navigateTo(TransferAndPayAction)
}

class OnCheckoutButtonClicked(private val viewModel: BasketViewModel) : () -> Unit {
    /**
     * CheckoutResolver sends the user to Login, and None drops the tap.
     */
    override fun invoke() = when (viewModel.resolveCheckoutTarget()) {
        BasketViewModel.CheckoutTarget.Checkout -> viewModel.navigateTo(CheckoutDestination)
        BasketViewModel.CheckoutTarget.CheckoutResolver -> viewModel.navigateTo(Login)
        BasketViewModel.CheckoutTarget.None -> Unit
    }
}

class OnItemClicked(private val viewModel: BasketViewModel) : (Product) -> Unit {
    /**
     * Reads basketStateFlow.value when tapped. With no active basket, product details open with
     * FromStore as the shopping mode.
     */
    override fun invoke(product: Product) = viewModel.navigateTo(
        ProductDetails(product, viewModel.basketStateFlow.value.activeBasket?.shoppingMode ?: FulfillmentMethod.FromStore)
    )
}

class OnMoreClicked(private val viewModel: BasketViewModel) : (BasketItem) -> Unit {
    /**
     * Only an item with a bundleId gets the basket's xForYForBundle deal. More carries null for
     * other items, and also when no basket is active.
     */
    override fun invoke(item: BasketItem) = viewModel.navigateTo(
        More(item, item.bundleId?.let { viewModel.basketStateFlow.value.activeBasket?.xForYForBundle(it) })
    )
}
