/*
 * Shows a postcode delivery check that swaps between an input form and a result panel, animating
 * one out as the other comes in. The caller's nullable isValid picks the state: null shows the
 * input, and any Boolean shows the result with a retry button. A saveable copy of the last
 * non-null result keeps the outgoing panel's content steady while it animates away, because
 * isValid is already null by then.
 */
package app.preview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R

@Composable
fun MiveTroSection(
    postCode: String,
    isEditable: Boolean,
    isValid: Boolean?,
    label: String? = stringResource(R.string.sl_alneToModal_delivery_label),
    onPostCodeChange: (String) -> Unit,
    onPostCodeCheckClick: () -> Unit,
    onTryAgain: () -> Unit,
    message: String? = null,
    isCheckEnabled: Boolean
) {
    // Starts null and survives configuration changes, so a restored screen keeps the last result.
    val isPostCodeValid: MutableState<Boolean?> = rememberSaveable {
        mutableStateOf(null)
    }

    // Keeps the last known validation result while the result section animates out
    LaunchedEffect(isValid) {
        // Null is skipped, so when isValid goes from false to null the copy stays false and the
        // exiting panel does not change while it leaves.
        isValid?.let { isPostCodeValid.value = it }
    }

    Column {
        AnimatedVisibility(
            visible = isValid != null,
            enter = fadeIn() + expandVertically() + slideInVertically(),
            exit = fadeOut() + shrinkVertically() + slideOutVertically()
        ) {
            Column {
                // Reads the stored copy rather than isValid; both null and false pass false here.
                DeliveryStatus(
                    isPostCodeValid.value == true,
                    postCode,
                    message,
                    Modifier.padding(horizontal = 40.dp)
                )
                Spacer(modifier = Modifier.height(4.dp))
                TextButton(
                    onClick = onTryAgain,
                    modifier = Modifier.padding(horizontal = 32.dp)
                ) {
                    Text("Try again")
                }
            }
        }
        // The two visibility conditions are opposites, so only one panel is the target at a time,
        // and during a switch both animate together in the Column.
        AnimatedVisibility(
            visible = isValid == null,
            enter = fadeIn() + expandVertically() + slideInVertically(),
            exit = fadeOut() + shrinkVertically() + slideOutVertically()
        ) {
            PostCodeInput(
                postCode,
                isEditable,
                { onPostCodeChange(it) },
                { onPostCodeCheckClick() },
                label,
                isCheckEnabled,
            )
        }
    }
}
