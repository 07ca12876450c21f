/*
 * PurchaseHistoryItem picks the concrete ReturnsAware type, turns either kind of order into the
 * same card inputs (thumbnail URLs, store label, date text, fulfilment status and price) and
 * passes them to OrderItemCard. OrderItemCard draws one clickable card with a scrolling thumbnail
 * strip, a date and price row, the store, optional delivery or pickup actions, and a status line.
 * It works out a returned or cancelled label first, and that label decides both whether actions
 * appear and what the status line ends with.
 */
package app.orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.data.LegacyPurchaseHistoryItem
import app.dralavia.DateFormats
import app.checkout.model.FulfillmentStatus
import app.checkout.model.PurchaseHistoryItem
import app.checkout.model.ReturnsAware
import app.orderview.OrderActionButtons
import app.basket2.Price
import formatting.DateFormatter

@Composable
fun OrderItemCard(
  imageUrls: List<String?>,
  store: String,
  onClick: () -> Unit,
  hasReturns: Boolean,
  date: String?,
  status: FulfillmentStatus,
  price: Price,
  modifier: Modifier = Modifier,
) {
  val items = imageUrls.map { PurchaseHistoryRowItem(it) }

  // Returns take precedence: an order that has returns and is also cancelled shows only the
  // returned label, and the value is null when neither applies.
  val canceledText = when {
    hasReturns -> stringResource(R.string.sl_orderHistory_orderStatusItemsReturned_label)
    status.isCancelled() -> stringResource(R.string.sl_orderHistory_orderStatusCanceled_label)
    else -> null
  }

  // Actions are hidden for a finished status or whenever a returned or cancelled label exists, so
  // a cancelled order that is not finished still shows no buttons.
  val shouldHideActions = status.isFinished() || canceledText != null

  // The whole card is one tap target with a ripple and a button role for accessibility.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(),
        role = Role.Button,
        onClick = onClick,
      )
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          horizontal = 20.dp,
          vertical = 12.dp,
        ),
    ) {
      // Thumbnails are 44 by 60 dp with 8 dp gaps, and the same placeholder shows while loading
      // and when a URL is null or fails.
      LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // Each thumbnail is keyed by its wrapper's hashCode.
        items(items, key = { it.hashCode() }) { item ->
          AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
              .data(item.imageUrl)
              .crossfade(true)
              .build(),
            contentDescription = null,
            modifier = Modifier
              .width(44.dp)
              .height(60.dp),
            placeholder = painterResource(R.drawable.ic_placeholder_image),
            error = painterResource(R.drawable.ic_placeholder_image),
          )
        }
      }
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .height(20.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The weighted date fills the free width and pushes the price and arrow to the end, and
        // without a date nothing is weighted, so the price starts at the left.
        if (date != null) {
          Text(date, modifier = Modifier.weight(1f), style = SlLocals.LocalTypography.current.pSmall)
        }
        Text(
          price.formatAmount(true),
          modifier = Modifier.padding(end = 5.dp),
          textAlign = TextAlign.End,
          style = SlLocals.LocalTypography.current.pSmall,
        )
        Icon(Icons.Filled.KeyboardArrowRight, contentDescription = "Forward", modifier = Modifier)
      }
      Text(store, style = SlLocals.LocalTypography.current.pExtraSmall)
      Spacer(modifier = Modifier.height(height = 12.dp))
      // Only express delivery and pickup in store have action buttons, and every other status
      // draws nothing here.
      if (!shouldHideActions) {
        when (status) {
          is FulfillmentStatus.ExpressDelivery -> OrderActionButtons.deliveryButton(state = status.expressDeliveryState)
          is FulfillmentStatus.PickupInStore -> OrderActionButtons.pickUpButton(state = status.pickupInStoreState)
          else -> {}
        }
      }
      // The status label shows only for finished orders, so a cancelled order that is not finished
      // shows its label with the leading " - " and nothing before it.
      Row {
        if (status.isFinished()) {
          Text(
            status.getLabel(LocalContext.current),
            color = SlLocals.LocalSlColors.current.textSecondary,
            style = SlLocals.LocalTypography.current.pExtraSmall,
          )
        }
        if (canceledText != null) {
          Text(" - $canceledText", color = SlLocals.LocalSlColors.current.errorText, style = SlLocals.LocalTypography.current.pExtraSmall)
        }
      }
    }
  }
}

@Composable
fun PurchaseHistoryItem(
  item: ReturnsAware,
  onClick: () -> Unit,
) {
  // Either of these two item types fills the card, and an item of neither type draws nothing.
  when (item) {
    is PurchaseHistoryItem -> {
      // Line items without images are dropped, but one with images and no main image still gives a
      // null URL and so a placeholder.
      val images = item.lineItems.filter { it.images != null }
        .map { it.mainImage?.imageUrl }
      // A missing store becomes an empty label.
      val storeName = item.store?.getStoreLabel() ?: ""
      // If parsing gives null, the date stays null and the card leaves out the date text.
      val date = DateFormats.apiFormat().parse(item.createdDate)
        ?.let { DateFormatter.formatLong(it) }
      OrderItemCard(
        imageUrls = images,
        store = storeName,
        onClick = onClick,
        hasReturns = item.hasReturns(),
        date = date,
        status = item.orderTypeData,
        price = item.paymentDetails.totalAmount,
      )
    }
    is LegacyPurchaseHistoryItem -> {
      // Every legacy item adds an entry, null when it has no thumbnail.
      val images = item.items.map {
        it.thumbnailImage()?.url
      }
      // Legacy orders always use the ScanAndPay status, and a missing date becomes an empty
      // string, so the weighted date slot is still drawn.
      OrderItemCard(
        imageUrls = images,
        store = item.store,
        onClick = onClick,
        hasReturns = item.hasReturns(),
        date = item.formattedPurchaseDateLong ?: "",
        status = FulfillmentStatus.ScanAndPay,
        price = Price(item.totalAmount, item.currency),
      )
    }
  }
}
