package garritra

// Default no-op callback for DiscountAnimation.doOnEndOfAnimation.
object EmptyEndAction {
    /**
     * One shared instance, so every defaulted callback is the same object.
     */
    val instance: () -> Unit = { }
}
