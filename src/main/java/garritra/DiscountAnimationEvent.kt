/*
 * Wraps a DiscountAnimation so it can be sent as an AnimationEvent.
 */
package garritra

class DiscountAnimationEvent(val discountAnimation: DiscountAnimation) : AnimationEvent()
