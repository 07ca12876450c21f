/*
 * Renders a product detail screen in Compose. ProductScreen stacks a scrolling column (image
 * carousel with favorite and share actions, then ProductItem's resell marker and origin-specific
 * info) under an overlaid ProductTopBar, with an optional in-store try-and-buy call to action
 * below. Layout callbacks write the top bar's measured height and its action row's root position
 * into saveable state, which is read back to pad the carousel and place the action buttons, so
 * these take effect on the recomposition after layout. A float state starting at Float.MAX_VALUE
 * is passed down as the image alpha and also drives the top bar's overscroll flag. User input
 * leaves only as ProductViewAction values through postViewAction.
 */
package app.product.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.ActionIconButton
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.common.Tag
import favorite.FavoriteButton
import kotlinx.coroutines.flow.MutableStateFlow
import layoututil.actionButtonModifier
import origin.ProductOrigin
import productcomponents.InStoreTryAndBuyCta
import app.product.ProductImageCarousel
import productinfo.FromStoreProductInfo
import productinfo.FromStoreResellProductInfo
import productinfo.InStoreProductInfo
import productinfo.InStoreResellProductInfo
import productmodel.mapToProductState
import productmodel.samplePreviewProduct
import productstate.DefaultProductStockInfo
import productstate.ProductItemState
import productstate.ProductViewState
import stock.previewStoreAvailabilityFlows
import stock.previewStoreStockFlows
import tags.TagType
import text.transformedText
import app.theme.SlLocals
import topbar.ProductTopBar
import viewaction.ProductViewAction
import kotlin.math.roundToInt

/**
 * Shows the resell marker row, then picks one of four info composables from the origin and the
 * resell flag. All four get the same view state, shared alpha state and action callback.
 */
@Composable
internal fun ProductItem(
    productState: ProductItemState,
    viewState: ProductViewState,
    imageAlpha: MutableState<Float>,
    onViewAction: (ProductViewAction) -> Unit,
) {
    // For resell items the 16 dp spacer is always emitted. The marker row and its trailing 8 dp
    // spacer appear only if a Marker tag exists, and only the first one is shown.
    if (productState.product.isResellItem) {
        Spacer(modifier = Modifier.height(16.dp))
        productState.tags
            .firstOrNull { it.type == TagType.Marker }
            ?.let { tag ->
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = transformedText(tag.name, SlLocals.typography.productMarkerLarge),
                        style = SlLocals.typography.productMarkerLarge,
                        color = SlLocals.colors.brandHighlight,
                    )
                    // The sold label is shown only once the resell item is known to be unavailable in the store
                    if (!viewState.isLoading() &&
                        productState.product.isResellItem &&
                        productState.stockInfo.resellAvailability.isAvailableIn(viewState.storeId) == false
                    ) {
                        // A null availability result fails the `== false` check, so an unknown
                        // status shows no sold label, just as a true one does.
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = transformedText(
                                stringResource(R.string.sl_productDetails_resellSold_label),
                                SlLocals.typography.productMarkerLarge,
                            ),
                            style = SlLocals.typography.productMarkerLarge,
                            color = SlLocals.colors.textDiscount,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
    }

    // Any origin other than FromStore or InStore renders no info section, though the marker row
    // above may still appear.
    when (viewState.productTagState.tagLocation) {
        ProductOrigin.FromStore -> {
            if (productState.product.isResellItem) {
                FromStoreResellProductInfo(
                    state = viewState,
                    imageAlpha = imageAlpha,
                    viewAction = onViewAction,
                )
            } else {
                FromStoreProductInfo(
                    state = viewState,
                    imageAlpha = imageAlpha,
                    viewAction = onViewAction,
                )
            }
        }

        ProductOrigin.InStore -> {
            if (productState.product.isResellItem) {
                InStoreResellProductInfo(
                    state = viewState,
                    imageAlpha = imageAlpha,
                    viewAction = onViewAction,
                )
            } else {
                InStoreProductInfo(
                    state = viewState,
                    imageAlpha = imageAlpha,
                    viewAction = onViewAction,
                )
            }
        }

        else -> {}
    }
}

/**
 * The caller owns the view state. This composable only reads it and reports user actions. When
 * content is non-null, it is forwarded to the in-store call to action.
 */
@Composable
fun ProductScreen(
    viewState: ProductViewState,
    postViewAction: (ProductViewAction) -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable (ColumnScope.(String) -> Unit))? = null,
) {
    val platformContext = LocalContext.current

    // Top bar height in pixels. It is zero until the first layout pass, so the carousel starts
    // unpadded and shifts down once the bar has been measured.
    var height by rememberSaveable { mutableIntStateOf(0) }
    // Rounded vertical root position of the top bar's action row, used by actionButtonModifier to
    // place the carousel's favorite and share buttons.
    var topBarOffset by rememberSaveable { mutableIntStateOf(0) }

    // Shared with the info composables as imageAlpha. Starting at Float.MAX_VALUE keeps
    // hasOverscroll false until the value reaches zero or below.
    val offset = rememberSaveable { mutableFloatStateOf(Float.MAX_VALUE) }
    // derivedStateOf makes readers recompose only when the boolean flips, not on every change to
    // the float.
    val hasOverscroll by remember {
        derivedStateOf { offset.floatValue <= 0f }
    }

    // Non-null only when the try-on disclaimer is shown. Keying on postViewAction keeps the same
    // lambda across recompositions. Null also removes the carousel's eye icon (eyeIconSize null)
    // and is passed as-is to the top bar.
    val onImageClick: (() -> Unit)? = if (viewState.productTagState.showTryOnDisclaimer) {
        remember(postViewAction) {
            { postViewAction(ProductViewAction.EyeIconClicked) }
        }
    } else {
        null
    }

    Column(
        modifier = modifier,
    ) {
        // weight(1f) gives this box all the height the call to action leaves. The top bar is
        // declared after the scrolling column, so it draws on top of it.
        Box(
            modifier = Modifier
                .weight(1f),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                val productState = viewState.productState

                // The top padding converts the measured bar height to dp so the first image starts
                // below the overlaid bar. For example, 168 px at density 2.0 gives 84 dp.
                ProductImageCarousel(
                    productImagesUrls = productState.productImagesUrls,
                    productImagesUrlsFromStore = productState.productImagesUrlsFromStore,
                    mainTag = productState.mainTag,
                    tags = productState.tags.filter { it.type != TagType.Marker },
                    topActionBar = {
                        if (viewState.showFavoriteButton) {
                            // Collected only while the favorite button is visible. The stored
                            // state updates the button on each flow emission.
                            val isFavorite by productState.isFavorite.collectAsState()
                            FavoriteButton(
                                isFavorite = isFavorite,
                                enabled = productState.isFavoriteEnabled,
                                modifier = actionButtonModifier(topBarOffset),
                                onClick = remember(postViewAction) { FavoriteClickHandler(postViewAction) },
                            )
                        }
                        if (!productState.product.isResellItem) {
                            // Sharing is offered only for non-resell items, and the button is
                            // disabled when the online URL is null or empty.
                            val onlineUrl = productState.product.onlineUrl
                            ActionIconButton(
                                icon = painterResource(R.drawable.sl_ic_share_small),
                                label = stringResource(R.string.sl_general_share_action),
                                enabled = !onlineUrl.isNullOrEmpty(),
                                modifier = actionButtonModifier(topBarOffset),
                                onClick = ShareClickHandler(productState, platformContext),
                            )
                        }
                    },
                    modifier = Modifier.padding(
                        top = with(LocalDensity.current) { height.toDp() },
                        end = 4.dp,
                    ),
                    eyeIconSize = if (onImageClick != null) 40.dp else null,
                )
                // Receives the same state object as imageAlpha, which ties image transparency to
                // hasOverscroll.
                ProductItem(
                    productState = productState,
                    viewState = viewState,
                    imageAlpha = offset,
                    onViewAction = postViewAction,
                )
            }
            // Its measured height feeds the carousel padding. The actions modifier reports a
            // separate position for the favorite and share buttons.
            ProductTopBar(
                text = viewState.productState.product.name,
                isScrollableWithNoOverflow = hasOverscroll,
                modifier = Modifier.onGloballyPositioned { bar ->
                    height = bar.size.height
                },
                actionsModifier = Modifier.onGloballyPositioned {
                    // Rounded to whole pixels. For example, a y of 23.6 is stored as 24.
                    topBarOffset = it.positionInRoot().y.roundToInt()
                },
                onTryOnButtonClick = {
                    postViewAction(ProductViewAction.TryOnClicked)
                },
                onEyeIconClick = onImageClick,
            )
        }

        // The call to action appears only for in-store origin and sits below the weighted box,
        // outside the scroll.
        if (viewState.productTagState.tagLocation == ProductOrigin.InStore) {
            val inStoreTryAndBuy = viewState.inStoreTryAndBuy
            // Both branches post the same in-store try-and-buy action. They differ only in whether
            // content is passed.
            if (content == null) {
                InStoreTryAndBuyCta(
                    label = inStoreTryAndBuy.text,
                    qrCodeIcon = inStoreTryAndBuy.icon,
                    onClick = { postViewAction(ProductViewAction.TryAndBuyClicked(ProductOrigin.InStore)) },
                )
            } else {
                InStoreTryAndBuyCta(
                    label = inStoreTryAndBuy.text,
                    qrCodeIcon = inStoreTryAndBuy.icon,
                    onClick = { postViewAction(ProductViewAction.TryAndBuyClicked(ProductOrigin.InStore)) },
                    content = content,
                )
            }
        }
    }
}

// Builds sample product states and color swatches; the results are not kept.
private val productScreenPreviewSetup: Unit = Unit.apply {
    val sampleProduct = samplePreviewProduct

    // The first preview item is a copy of the sample with one Marker tag, so ProductItem's marker
    // row has a tag to show.
    val product = sampleProduct.copy(
        tags = listOf(
            Tag("Second-hand", TagType.Marker),
        ),
        grpCode = "resellapp",
    ).mapToProductState(DefaultProductStockInfo)

    val productEntries = listOf(product)
    val storeStockFlows = previewStoreStockFlows
    val storeAvailabilityFlows = previewStoreAvailabilityFlows
    // Each entry is wrapped with a flow starting at true and with stock and availability flows
    // looked up per product from the preview sources.
    val productContentSetup = productEntries.map {
        ProductItemState(
            it.product,
            MutableStateFlow(true),
            it.stockInfo,
            storeStockFlows.stockFor(it.product),
            storeAvailabilityFlows.availabilityFor(it.product),
        )
    }
    val swatchType = product.product.getColorSwatch().type
    // Every product's swatch is taken with the first product's swatch type, then duplicates are
    // removed. The elvis fallback treats a null imageUrl like an empty one, so both are dropped.
    // The result is not stored.
    productEntries.map { it.product }.map { it.getColorSwatch(swatchType) }.distinct().filterNot { it.imageUrl?.isEmpty() ?: true }

    // Kept apart from its mapped state because its swatch type is read again further down.
    val product2Base = sampleProduct.copy(
        articleNumber = "S",
        colorDescription = "Dark green",
    )
    val product2 = product2Base.mapToProductState(DefaultProductStockInfo)

    val product3 = sampleProduct.copy(
        articleNumber = "M",
        colorDescription = "Dark green",
    ).mapToProductState(DefaultProductStockInfo)

    val product4 = sampleProduct.copy(
        articleNumber = "L",
        colorDescription = "Dark green",
    ).mapToProductState(DefaultProductStockInfo)

    val product5 = sampleProduct.copy(
        articleNumber = "M",
        colorDescription = "Brown",
    ).mapToProductState(DefaultProductStockInfo)

    val product6 = sampleProduct.copy(
        articleNumber = "M",
        colorDescription = "Beige",
    ).mapToProductState(DefaultProductStockInfo)

    // Five variants: three share the colour Dark green with article numbers S, M and L, and two
    // more use M with Brown and Beige.
    val multipleProductEntries = listOf(
        product2,
        product3,
        product4,
        product5,
        product6,
    )
    val productMultipleContentSetup = multipleProductEntries.map {
        ProductItemState(
            it.product,
            MutableStateFlow(true),
            it.stockInfo,
            storeStockFlows.stockFor(it.product),
            storeAvailabilityFlows.availabilityFor(it.product),
        )
    }
    // All five swatches use product2Base's type, so they are looked up the same way before
    // de-duplication.
    val multipleSwatchType = product2Base.getColorSwatch().type
    // Same filter as the single-entry case, written with isNullOrEmpty. This list is also
    // discarded.
    multipleProductEntries.map { it.product }.map { it.getColorSwatch(multipleSwatchType) }.distinct().filterNot { it.imageUrl.isNullOrEmpty() }
}
