/*
 * Draws the discover or shop header as a 56dp top bar with two modes chosen by isSearchActive: a
 * styled title with a search button and an optional secondary button, or a single-line search
 * field with a placeholder and a clear button. All state is hoisted: the caller owns searchValue,
 * isSearchActive and hasFocus and learns of changes only through the callbacks, so onSearchClick
 * and onSearchCloseClick must update isSearchActive for the bar to switch modes. The only state
 * kept here is a remembered FocusRequester, which is attached to the field and requested from an
 * effect keyed on hasFocus.
 */
package app.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.dralavia.sdk.ui.explore.ExploreComposables

/**
 * Shared icon size for the clear and search icons, so both sit in the same 20dp square inside 16dp
 * vertical padding.
 */
private val DefaultSpacing = 20.dp

/**
 * Fixed 56dp row: a 12dp leading gap, a title slot, then an actions slot at least 56dp wide.
 */
@Composable
private fun AutoHeightTopAppBar(
        title: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        actions: @Composable RowScope.() -> Unit = {})
{
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 4.dp).height(56.dp)) {
        Spacer(Modifier.width(12.dp))
        // weight(1f) is measured after the actions row, so the title gets only the width left over
        // and long titles shrink instead of pushing the actions out.
        Box(modifier = Modifier.weight(1f).align(Alignment.CenterVertically)) {
            title()
        }
        // Trailing actions, aligned to the end of the bar
        Row(
                modifier = Modifier.widthIn(min = 56.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = actions)
    }
}

@Composable
fun SearchHeader(
        shopMode: Boolean,
        showSecondaryAction: Boolean,
        onSearchClick: () -> Unit,
        onSearchChanged: (TextFieldValue) -> Unit,
        onSearchFocusChanged: (FocusState) -> Unit,
        onSearchDone: () -> Unit,
        onSearchCloseClick: () -> Unit,
        isSearchActive: Boolean = false,
        searchValue: TextFieldValue,
        hasFocus: Boolean,
        title: String = if (shopMode) {
            stringResource(R.string.sl_shop_title_label)
        } else {
            stringResource(R.string.sl_discover_title_label)
        })
{
    Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalSlColors.current.surfacePrimary)
                .padding(start = 4.dp, top = 30.dp, end = 4.dp),
            contentAlignment = Alignment.Center)
    {
        // remember keeps one FocusRequester across recompositions, so the instance attached to the
        // field is the same one the effect later requests; a fresh one each pass would not be
        // attached.
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        AutoHeightTopAppBar(
                title = {
                    if (isSearchActive) {
                        val placeholder = stringResource(R.string.sl_discover_searchPlaceholder_label)
                        SearchTextField(
                                searchValue = searchValue,
                                onValueChange = onSearchChanged,
                                modifier = Modifier
                                    .focusRequester(focusRequester)
                                    .onFocusChanged(onSearchFocusChanged)
                                    .padding(end = 12.dp),
                                keyboardActions = KeyboardActions(onDone = {
                                    focusManager.clearFocus()
                                    onSearchDone()
                                }),
                                placeholder = placeholder,
                                onClear = onSearchCloseClick)
                        // Move focus into the field whenever it is requested
                        LaunchedEffect(hasFocus) {
                            // The effect restarts only when hasFocus changes or the search branch
                            // is first composed, so focus is requested on entering search with
                            // hasFocus true and on each later false-to-true change; setting
                            // hasFocus to false does not release focus here.
                            if (hasFocus) {
                                focusRequester.requestFocus()
                            }
                        }
                    } else {
                        // The title is cased with the same style it is drawn in, so both come from
                        // labelExtraLarge.
                        val text = title.applyTextCase(LocalTypography.current.labelExtraLarge)
                        Text(
                                text = text,
                                style = LocalTypography.current.labelExtraLarge)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                actions = {
                    if (!isSearchActive) {
                        IconButton(onClick = onSearchClick) {
                            SearchIcon()
                        }
                        // The secondary action is the profile button.
                        if (showSecondaryAction) {
                            IconButton(onClick = ResetFilterAction, content = ExploreComposables.ProfileTitleContentLambda)
                        }
                    }
                })
    }
}

@Composable
fun ClearButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Padding is applied before size, so the 20dp icon area sits inside 16dp top and bottom
    // padding, giving a 52dp-tall touch target.
    IconButton(
            onClick = onClick,
            modifier = modifier.padding(vertical = 16.dp).size(DefaultSpacing))
    {
        Icon(Icons.Filled.Close, contentDescription = null)
    }
}

@Composable
fun SearchTextField(
        searchValue: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier,
        keyboardActions: KeyboardActions,
        placeholder: String,
        onClear: () -> Unit)
{
    // BasicTextField has no built-in decoration; the decorationBox below supplies the placeholder
    // and the trailing clear button around the input.
    BasicTextField(
            value = searchValue,
            onValueChange = onValueChange,
            modifier = modifier,
            textStyle = LocalTypography.current.p,
            keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Sentences),
            keyboardActions = keyboardActions,
            singleLine = true,
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.weight(1f)) {
                        // The placeholder is drawn only while the text is empty and before
                        // innerTextField in the same Box, so the cursor sits on top of it; typing
                        // "a" removes it on the next recomposition.
                        if (searchValue.text.isEmpty()) {
                            Text(text = placeholder)
                        }
                        innerTextField()
                    }
                    // The clear button only calls onClear, which SearchHeader wires to
                    // onSearchCloseClick; it does not empty searchValue itself.
                    ClearButton(onClick = onClear)
                }
            })
}

@Composable
fun SearchIcon() {
    Icon(
            painter = painterResource(id = R.drawable.sl_ic_search),
            contentDescription = null,
            tint = LocalSlColors.current.textPrimary,
            modifier = Modifier.padding(vertical = 16.dp).size(DefaultSpacing))
}
