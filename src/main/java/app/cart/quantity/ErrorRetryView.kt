/*
 * Shows a full-screen error state on the brand secondary background: a centered title, an
 * explanatory text and a retry button. The outer Box fills the screen and centers its child, and
 * the inner Column stacks the two texts and the button down the middle. What retry does is left to
 * the caller through onClick, and the composable keeps no state of its own.
 */
package app.cart.quantity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import ui.button.PrimaryButton
import app.common.applyTextCase
import app.theme.SlLocals
import com.hm.monki.monkispace.R

// ===================================================================================================================
// ERROR PROBLEM VIEW
// ===================================================================================================================
// Undefined problem with retry
@Composable
fun errorRetry(
    onClick: ()->Unit,
) = Box(
    modifier = Modifier
        .fillMaxSize()
        .background(SlLocals.LocalSlColors.current.brandSecondary)
    , contentAlignment = Alignment.Center
) {
    // The Column fills the whole Box, so the vertical centering comes from Arrangement.Center
    // rather than from the Box alignment, and the 40dp padding keeps long texts off the screen
    // edges.
    Column(
        modifier= Modifier.fillMaxSize().padding(40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title string goes through applyTextCase with the same h1 style that draws it, so
        // both use one style.
        Text(
            stringResource(R.string.sl_general_undefinedProblem_error_label).applyTextCase(SlLocals.LocalTypography.current.h1),
            textAlign = TextAlign.Center,
            style = SlLocals.LocalTypography.current.h1)
        // Unlike the title, the body text is not passed through applyTextCase, and it follows the
        // title with no gap.
        Text(stringResource(R.string.sl_general_undefinedProblem_error_text), textAlign = TextAlign.Center, style = SlLocals.LocalTypography.current.p)
        Spacer(Modifier.height(40.dp))
        // Each click calls the caller's onClick.
        PrimaryButton(
            onClick = { onClick() },
            text= stringResource(R.string.sl_general_retry_action)
        )
    }
}
