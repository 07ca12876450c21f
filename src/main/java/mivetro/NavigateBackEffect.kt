/*
 * Effect that the view model passes to navigateTo after a dismiss or an apply.
 */
package mivetro

object NavigateBackEffect : PostCodeEffect()
