/*
 * Returns a callback that navigates to ToProductOffers, then sets showClickArea to false.
 */
package garritra

fun DiscountAnimationViewModel.onAnimationEnd(): () -> Unit {
    return {
        navigateTo(ToProductOffers)
        _state = _state.copy(showClickArea = false)
    }
}
