/*
 * Renders the postcode sheet from a collected StateFlow of PostCodeViewState and turns every user
 * gesture into a CheckoutViewAction passed to postViewAction. PostCodeScreen wraps the content in
 * a titled section whose click dismisses the sheet. PostCodeContent lays out the postcode section
 * and shows an apply button only when applyEnabled is true.
 */
package mivetro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import app.previews.SectionWithTitle
import app.preview.MiveTroSection
import bindings.withLayer
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.PrimaryButton
import com.hm.monki.monkispace.R

@Composable
fun PostCodeScreen(postViewAction: (CheckoutViewAction) -> Unit, viewState: StateFlow<PostCodeViewState>) {
    val state by viewState.collectAsState()

    SectionWithTitle(
        title = stringResource(R.string.sl_alneToModal_delivery_label),
        onClick = { postViewAction(DismissAction) },
        modifier = Modifier.withLayer(),
        content = {
            PostCodeContent(
                postCode = state.postCode,
                cityArea = state.postalCode?.cityArea,
                isLoading = state.isLoading,
                applyEnabled= state.applyEnabled,
                onPostCodeChange = { postViewAction(PostCodeChange(postCode = it)) },
                onPostCodeCheckClick = { postViewAction(CheckClick) },
                onApplyClick = { postViewAction(ApplyClickAction) },
                onTryAgain = { postViewAction(TryAgainClick) },
                hasError = state.hasError

            )
        }
    )
}

@Composable
fun PostCodeContent(
    postCode: String,
    cityArea: String?,
    isLoading: Boolean,
    applyEnabled: Boolean?,
    onPostCodeChange : (String) -> Unit,
    onPostCodeCheckClick: () -> Unit,
    onApplyClick: () -> Unit,
    onTryAgain: () -> Unit,
    hasError: Boolean
) {
    // requiredHeight holds the column at 196dp even when the parent's constraints differ.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .requiredHeight(196.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        ) {
        // The view model's hasError arrives here as isCheckEnabled, so the false set after a
        // malformed postcode reaches the section under that name.
        MiveTroSection(
            postCode,
            isLoading,
            applyEnabled,
            null,
            onPostCodeCheckClick = onPostCodeCheckClick,
            onPostCodeChange = onPostCodeChange,
            message = cityArea,
            onTryAgain = onTryAgain,
            isCheckEnabled= hasError

        )




        // Comparing with true hides the button both for false and for null, the value the view
        // model uses when no saved location exists.
        if (applyEnabled == true){
            // isLoading is set on apply and cleared after the repository call, so the button shows
            // loading only in between.
            PrimaryButton(
                onClick = onApplyClick,
                text = stringResource(R.string.sl_general_apply_action),
                modifier = Modifier
                    .padding(horizontal = 40.dp),
                state = if (isLoading) LoadingState.Loading else LoadingState.Enabled,
                size = ButtonSize.Small

            )
        }
        // Fixed bottom gap below the button, or below the section when the button is hidden.
        Spacer(modifier = Modifier.height(28.dp))
    }
}
