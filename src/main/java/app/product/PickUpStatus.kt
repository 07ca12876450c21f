/*
 * Shows whether in-store pick-up is possible at the named store as one icon-and-text line.
 * IconTextLine handles the layout and the loading placeholder.
 */
package app.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.SlLocals.LocalSlColors
import com.hm.monki.monkispace.R

@Composable
fun PickUpStatus(
   storeName: String,
   isPickUpEnabledInStore: Boolean,
   isInStock: Boolean = true,
   showTextPlaceholder: Boolean = false
) {
   // Pick-up counts as possible only when the store enables it and the item is in stock. For
   // example, enabled but out of stock gives the not-available text with the disabled tint.
   val canPickUp = isPickUpEnabledInStore && isInStock
   val icon = painterResource(id = R.drawable.sl_ic_pick_up_small)

   val text = if (canPickUp) {
      stringResource(
         id = R.string.sl_productDetails_pickUpAvailable_label,
         storeName
      )
   } else {
      stringResource(
         id = R.string.sl_productDetails_pickUpNotAvailable_label,
         storeName
      )
   }

   val tint = if (canPickUp) LocalSlColors.current.textPrimary
   else LocalSlColors.current.textDisabled
   
   IconTextLine(
      text = text,
      icon = icon,
      tint = tint,
      showTextPlaceholder = showTextPlaceholder
   )
}
