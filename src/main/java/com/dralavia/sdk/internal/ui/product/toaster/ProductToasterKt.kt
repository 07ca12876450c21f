/*
 * Renders the product toaster as a Compose surface. ToasterSurface picks either a product card or
 * a titled section based on velnoRo. ToasterLayout turns the view state into one or two weighted
 * buttons. Every click becomes a ProductToasterEvent passed up through the onEvent or
 * postViewAction callback, so this code only maps view state to buttons and clicks to events. The
 * one piece of local state is a remembered progress flag in ToasterSurface. It drives the
 * background colour and button enablement, and is cleared when ProductToasterContent calls the
 * HideToasterStateLambda it receives as onAnimationStateEnd.
 */
package com.dralavia.sdk.internal.ui.product.toaster

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.previews.ProductCard
import app.previews.SectionWithTitle
import app.product.toaster.BasketAction
import app.product.toaster.ProductToasterContent
import app.product.toaster.ViewState as ProductViewState
import app.checkout.model.FulfillmentMethod as ShoppingMode
import app.theme.SlLocals.LocalSlColors
import com.hm.monki.monkispace.R
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.PrimaryButton
import ui.button.SlSizedButton

/**
 * When velnoRo is true, shoppingMode is ignored. Example: velnoRo false, InStore and progress
 * showing gives two disabled buttons.
 */
@Composable fun ToasterLayout(
  viewState: ProductViewState,
  onEvent: (ProductToasterEvent) -> Unit,
  isLinearProgressBarShowing: Boolean
) {

  Row(
    Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
  ) {
    if (viewState.velnoRo) {
      AddToBasketButtons(
        state = viewState,
        onViewItemClicked = { onEvent(ProductToasterEvent.ProductScanned) },
        onAddToBasketClicked = { onEvent(ProductToasterEvent.AddToBasketClicked) },
      )
  } else {
    // Any mode other than InStore or FromStore takes the empty branch, leaving a padded Row with
    // no buttons.
    when (viewState.shoppingMode) {
      ShoppingMode.InStore -> {
        ViewBagAndScanButtons(
          showProgressIndicator = isLinearProgressBarShowing,
          onViewBagClicked = { onEvent(ProductToasterEvent.ViewBasketClicked) },
          onScanItemClicked = { onEvent(ProductToasterEvent.ToastShown) },
        )
      }

      ShoppingMode.FromStore -> {
        ViewBagButton(
          showProgressIndicator = isLinearProgressBarShowing,
          onViewBagClicked = { onEvent(ProductToasterEvent.ViewBasketClicked) },
        )
      }

      else -> {}
    }
  }
  }
}

@Composable
fun RowScope.ViewBagButton(
  showProgressIndicator: Boolean,
  onViewBagClicked: () -> Unit,
) {
  // As the only child with weight 1f, this button takes the full row width.
  PrimaryButton(
    text = stringResource(id = R.string.sl_productDetailsModal_viewBag_action),
    onClick = onViewBagClicked,
    modifier = Modifier.weight(1f),
    size = ButtonSize.Small,
    state = if (showProgressIndicator) LoadingState.Disabled else LoadingState.Enabled,
  )
}

@Composable
fun RowScope.ViewBagAndScanButtons(
  showProgressIndicator: Boolean,
  onViewBagClicked: () -> Unit,
  onScanItemClicked: () -> Unit,
){
  // Both buttons have weight 1f, so they split the width left after the 16dp spacer equally. They
  // become disabled together while progress shows.
  SlSizedButton(
    onViewBagClicked,
    stringResource(id = R.string.sl_productDetailsModal_viewBag_action),
    modifier = Modifier.weight(1f),
    state = if (showProgressIndicator) LoadingState.Disabled else LoadingState.Enabled,
    size = ButtonSize.Small,
  )
  Spacer(Modifier.width(16.dp))
  PrimaryButton(
    text = stringResource(id = R.string.sl_productDetailsModal_scanItem_action),
    onClick = onScanItemClicked,
    modifier = Modifier.weight(1f),
    size = ButtonSize.Small,
    state = if (showProgressIndicator) LoadingState.Disabled else LoadingState.Enabled,
  )
}

@Composable
fun RowScope.AddToBasketButtons(
  state: ProductViewState,
  onViewItemClicked: () -> Unit,
  onAddToBasketClicked: () -> Unit,
){
  // This button is given no state, so it does not follow basketButtonState the way the basket
  // button does.
  SlSizedButton(
    onViewItemClicked,
    stringResource(id = R.string.sl_productDetailsModal_viewItem_action),
    modifier = Modifier.weight(1f),
    size = ButtonSize.Small,
  )
  Spacer(Modifier.width(16.dp))
  PrimaryButton(
    text = when (state.basketButtonMode) {
      BasketAction.AddToBasket -> stringResource(id = R.string.sl_productDetailsModal_addToBag_action)
      BasketAction.AddedToBasket -> stringResource(id = R.string.sl_productDetailsModal_addedToBag_action)
      BasketAction.ViewBasket -> stringResource(id = R.string.sl_productDetailsModal_viewBag_action)
    },
    onClick = onAddToBasketClicked,
    modifier = Modifier.weight(1f),
    size = ButtonSize.Small,
    state = state.basketButtonState,
  )
}

@Composable
fun ToasterSurface(
  viewState: ProductViewState,
  postViewAction: (ProductToasterEvent) -> Unit,
) {
  // This is seeded from isProgressing on first composition only. Because remember has no key,
  // later changes to isProgressing do not reset it; it returns to false only through
  // HideToasterStateLambda.
  val isLinearProgressBarShowing = remember { mutableStateOf(viewState.isProgressing) }
  // Example: while the flag is true the background is brandSecondary. Once it is set to false,
  // recomposition switches the background to surfacePrimary.
  val background = if (isLinearProgressBarShowing.value) LocalSlColors.current.brandSecondary else LocalSlColors.current.surfacePrimary

  Surface(color = background) {
    if (viewState.velnoRo) {
      ToasterProductCard(viewState, postViewAction)
    } else {
      ToasterTitle(
        viewState,
        postViewAction,
        isLinearProgressBarShowing.value,
        remember(isLinearProgressBarShowing) { HideToasterStateLambda(isLinearProgressBarShowing) },
      )
    }
  }
}
@Composable
fun ToasterTitle(
  viewState: ProductViewState,
  onEvent: (ProductToasterEvent) -> Unit,
  isLinearProgressBarShowing: Boolean,
  onAnimationStateEnd: () -> Unit,
) {
  val title = stringResource(id = R.string.sl_productDetailsModal_title_label)

  SectionWithTitle(
    title = title,
    onClick = remember(onEvent) { ToasterCloseLambda(onEvent) }
  ) {
    ProductToasterContent(viewState, onEvent, isLinearProgressBarShowing, onAnimationStateEnd)
  }
}

@Composable
fun ToasterProductCard(
  state: ProductViewState,
  onEvent: (ProductToasterEvent) -> Unit,
) {
  Column(Modifier.fillMaxWidth()) {
    ProductCard(
      product = state.product,
      price = state.productDiscountPrice,
      onMoreClick = remember(onEvent) { ToasterProductClickLambda(onEvent) }
    )
    // This path runs only when velnoRo is true, and there ToasterLayout never reads the
    // progress flag.
    ToasterLayout(state, onEvent, isLinearProgressBarShowing = false)
  }
}
