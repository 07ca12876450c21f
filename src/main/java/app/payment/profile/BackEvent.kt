/*
 * Singleton back UI event whose instances all compare equal, share one hash and print as Back.
 */
package app.payment.profile

object BackEvent : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return this === other || other is BackEvent
    }

    override fun hashCode(): Int {
        return 177057552
    }

    override fun toString(): kotlin.String {
        return "Back"
    }
}
