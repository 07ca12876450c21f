package returns

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.SlLocals
import com.hm.monki.monkispace.R

/** Notice under an order holding final-sale items. */
@Composable
fun ReturnInProgressBanner(modifier: Modifier) =
    Text(stringResource(R.string.sl_checkout_finalSaleItem_text), modifier, SlLocals.colors.textDiscount, style = SlLocals.typography.pExtraSmall)
