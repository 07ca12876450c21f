/*
 * Tests the explore screen's composable and its state in isolation, with no app or backend. The
 * first test renders exploreContent with a StaticExploreState and collects every action that the
 * callback posts. The second test checks the flags that StaticExploreState and ViewState derive
 * from a store's scanningEnabled tag and from its availability.
 */
package com.dralavia.sdk.ui.explore.staticExplore

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.MenuItem2
import app.explore.ui2.StaticExploreState
import app.repository.SAMPLE_STORE
import com.dralavia.sdk.ui.explore.instant.StoreAvailability
import com.dralavia.sdk.ui.explore.instant.ViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testing.ComponentActivityRule

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class StaticExploreTest {
    /**
     * Order 0 makes this the outer rule, so the activity rule is in place before the compose rule,
     * at order 1, sets content.
     */
    @get:Rule(order = 0)
    val activity = ComponentActivityRule()

    @get:Rule(order = 1)
    val rule = createComposeRule()

    /**
     * The sample store with scanning switched on; copy leaves SAMPLE_STORE itself unchanged for
     * the other test.
     */
    private val open = SAMPLE_STORE.copy(storeTags = SAMPLE_STORE.storeTags.copy(scanningEnabled = true))

    @Test
    fun tappingTheStoreAndAMenuItemPostsTheirActions() {
        val sent = mutableListOf<StaticExploreAction>()
        val terms = MenuItem2.ClickableItem("Terms") {}
        // Each posted action is appended, so the list records actions in the order they were
        // clicked.
        rule.setContent { exploreContent(StaticExploreState(store = open, isStoreVerified = false, menuItems = listOf(terms))) { sent += it } }
        rule.onNodeWithText(open.name, substring = true, ignoreCase = true).performClick()
        rule.onNodeWithText("Terms", ignoreCase = true).performClick()
        // MenuItemClicked carries the same onItemClicked lambda instance that terms holds, so the
        // list equality can match it.
        assertEquals(listOf(StaticExploreAction.CurrentStoreClicked, StaticExploreAction.MenuItemClicked(terms.onItemClicked)), sent)
    }

    @Test
    fun aStoreThatDoesNotScanIsCheckoutOnly() {
        // This is the only difference from open: scanning is off.
        val closed = open.copy(storeTags = open.storeTags.copy(scanningEnabled = false))
        assertTrue(StaticExploreState(store = open).isCheckoutEnabled)
        assertFalse(StaticExploreState(store = closed).isStoreActive)
        assertFalse(StaticExploreState(store = closed).isCheckoutEnabled)
        // Checkout-only availability still counts as open.
        assertTrue(ViewState(StoreAvailability.Available("A", "B", checkoutOnly = true, openDate = null)).isOpen)
    }
}
