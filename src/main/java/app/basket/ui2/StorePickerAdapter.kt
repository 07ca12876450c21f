package app.basket.ui2

/**
 * A navigational adapter that navigates to [SelectStore] through the view model.
 */
class StorePickerAdapter(private val viewModel: BasketViewModel) : () -> Unit {
  /**
   * Usable directly as the store-picker click lambda.
   */
  override fun invoke() {
    viewModel.navigateTo(SelectStore)
  }
}
