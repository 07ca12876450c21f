/*
 * Screen state; showClickArea starts false, and the end callbacks set it back to false.
 */
package garritra

data class DiscountAnimationState(val showClickArea: Boolean = false)
