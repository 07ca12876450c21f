package app.basket.ui2

/**
 * A navigational adapter that navigates to [TeldaVex] through the view model.
 */
class ActivateStudentDiscountAdapter(private val viewModel: BasketViewModel) : () -> Unit {
  /**
   * Usable directly as the activate-student-discount click lambda.
   */
  override fun invoke() = viewModel.navigateTo(TeldaVex)
}
