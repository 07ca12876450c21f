/*
 * Draws the basket transfer screen: a QR code and price while the transfer is pending, or a
 * confirmation once it is done. BasketTransferScreen crossfades on viewState.transferCompleted and
 * passes the same value as `transfer` to TransferContent and ActionButtons, so the content and the
 * buttons always switch together. The content scrolls and takes the height left over, with the
 * buttons stacked below it. Taps leave the screen only through postViewAction, as DoneClicked,
 * NextCustomerClicked or BackClickedAction.
 */
package basket.transfer.ui

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.animation.Crossfade
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ui.button.PrimaryButton
import ui.button.SlSizedButton
import app.common.applyTextCase
import app.qr.createQrBitmap
import app.theme.SlLocals
import app.ui.extensions.openUrl
import com.hm.monki.monkispace.R

@Composable
fun BasketTransferScreen(
    viewState: BasketTransferViewState,
    postViewAction: (BasketTransferAction) -> Unit,
) {
    // While the fade runs, Crossfade composes both the old and the new state at once, each with
    // its own `transfer` value.
    Crossfade(targetState = viewState.transferCompleted, modifier = Modifier.fillMaxSize(), label = "crossfade") {
                transfer ->
        Column(
            modifier = Modifier
                .fillMaxWidth(1F),
        ) {
            // TransferContent is a ColumnScope extension so that it can call weight against this
            // Column.
            TransferContent(viewState, transfer)
            ActionButtons(viewState, postViewAction, transfer)
        }
    }
}

@Composable
fun ColumnScope.TransferContent(viewState: BasketTransferViewState, transfer: Boolean) {
    // weight(1f, true) gives this column all the height the buttons leave. verticalScroll lets
    // long text scroll inside that space instead of pushing the buttons off screen.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .weight(1f, true)
            .fillMaxWidth()
            .background(SlLocals.colors.brandSecondary)
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp, bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (transfer) {
            // A null logotype draws no image. The empty contentDescription marks it as decorative.
            viewState.logotype?.let { icon ->
                Image(
                    painter = painterResource(icon),
                    contentDescription = "",
                )
            }
            // Title and body sit in a weighted inner column whose arrangement centres them
            // vertically.
            Column(
                modifier = Modifier.weight(1f, true),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text =
                    
                        stringResource(R.string.sl_basketTransferred_title_label).applyTextCase(
                        SlLocals.typography.h1),
                    style = SlLocals.typography.h1,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = stringResource(R.string.sl_basketTransferred_body_text),
                    style = SlLocals.typography.p,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // Pending branch: logo, title, body, QR code or spinner, then the price.
            viewState.logotype?.let { icon ->
                Image(
                    painter = painterResource(icon),
                    contentDescription = "",
                )
            }
            Spacer(modifier = Modifier.height(28.dp))
            Text(
                text =
                
                    stringResource(R.string.sl_basketTransfer_title_label).applyTextCase(
                    SlLocals.typography.h1),
                style = SlLocals.typography.h1,
                textAlign = TextAlign.Center,
            )

            Text(
                text = stringResource(R.string.sl_basketTransfer_body_text),
                style = SlLocals.typography.p,
                textAlign = TextAlign.Center,
            )

            // The url is copied to a local so that the null check smart-casts it for
            // createQrBitmap.
            val code = viewState.qrCodeUrl
            if (code != null) {
                // Composition locals can only be read during composition, so the context is
                // captured here for use in the gesture callback.
                val context = LocalContext.current
                // In dev builds only, a long press vibrates for 100 ms and opens the url. Other
                // builds get a plain Modifier, which has no gesture handler.
                val longPressModifier = if (viewState.isDevBuild) Modifier.pointerInput(viewState.qrCodeUrl) {
                        // Keyed on the url, so a new url restarts the block with the new value.
                        detectTapGestures(onLongPress = {
                            val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                            v?.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE))
                            context.openUrl(viewState.qrCodeUrl)
                        })
                    } else {
                        Modifier
                    }
                // Padding is applied after size, so the code is drawn within 216 by 192 dp inside
                // the 216 dp box. The long-press area covers the whole box.
                Image(
                    bitmap = createQrBitmap(code).asImageBitmap(),
                    contentDescription = "QR code",
                    modifier = Modifier
                        .size(216.dp, 216.dp)
                        .padding(vertical = 12.dp)
                        .then(longPressModifier),
                )
            } else {
                // The indicator's default 40 dp plus 2 × 88 dp of padding comes to 216 dp, the
                // same height as the QR image, so the layout should not jump when the url arrives.
                CircularProgressIndicator(
                    modifier = Modifier.padding(vertical = 88.dp),
                    color = SlLocals.colors.textPrimary,
                )
            }

            Text(
                text = stringResource(R.string.sl_basketTransfer_price_label),
                style = SlLocals.typography.pLarge,
                textAlign = TextAlign.Center,
            )
            // A null price shows an empty string, so the text line stays in place.
            Text(
                text = viewState.price?.let { it.applyTextCase(SlLocals.typography.display) } ?: "",
                style = SlLocals.typography.display,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun ActionButtons(
    viewState: BasketTransferViewState,
    postViewAction: (BasketTransferAction) -> Unit,
    transfer: Boolean,
) {
    // navigationBarsPadding keeps the buttons clear of the system navigation bar.
    // Arrangement.Bottom stacks them at the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth(1F)
            .navigationBarsPadding()
            .width(184.dp)
            .padding(horizontal = 20.dp, vertical = 36.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Completed state: a confirmation label and a Done button that posts DoneClicked.
        if (transfer) {
            Text(
                
                    stringResource(R.string.sl_basketTransferred_confirmation_label).applyTextCase(
                    SlLocals.typography.h3),
                style = SlLocals.typography.h3,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(30.dp))
            PrimaryButton(
                onClick = { postViewAction(DoneClicked) },
                text = stringResource(R.string.sl_general_done_action),
            )
        } else {
            // Both button states come from the view state, so whatever produces viewState decides
            // how each button is shown.
            PrimaryButton(
                onClick = { postViewAction(NextCustomerClicked) },
                text = stringResource(R.string.sl_basketTransfer_next_action),
                state = viewState.nextCustomerButtonState,
            )
            Spacer(modifier = Modifier.height(16.dp))
            SlSizedButton(
                onClick = { postViewAction(BackClickedAction) },
                text = stringResource(R.string.sl_basketTransfer_back_action),
                state = viewState.backButtonState,
            )
        }
    }
}
