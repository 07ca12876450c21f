/*
 * Returns a lambda that, when invoked, navigates to ToProductOffers and hides the click area.
 */
package garritra

fun DiscountAnimationViewModel.doOnAnimationEnd(): () -> Unit {
    return {
        navigateTo(ToProductOffers)
        _state = _state.copy(showClickArea = false)
    }
}
