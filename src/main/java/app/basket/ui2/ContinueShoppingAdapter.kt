package app.basket.ui2

/**
 * A navigational adapter that continues shopping from the basket.
 */
class ContinueShoppingAdapter(private val viewModel: BasketViewModel) : () -> Unit {
  /**
   * Being a () -> Unit, it can be passed wherever a plain click lambda is expected.
   */
  override fun invoke() = viewModel.navigateTo(Explore)
}
