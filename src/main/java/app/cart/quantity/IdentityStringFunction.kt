package app.cart.quantity

object IdentityStringFunction : (String) -> String {
    override fun invoke(it: String): String = it
}
