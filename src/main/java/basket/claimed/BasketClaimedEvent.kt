/*
 * Sealed root type for the user events the screen posts, such as ContinueClicked.
 */
package basket.claimed

import app.dralavia.ViewAction

internal sealed class BasketClaimedEvent : ViewAction
