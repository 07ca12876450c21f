/*
 * On resume it stores the result, sets the top bit of label, and calls consumeUntilUp again with
 * null and itself.
 */
package app.gestures

class ConsumeUntilUpContinuation protected constructor() : rk.c_2(null) {

    @JvmField
    var keyword: k2.c_2? = null

    @JvmField
    var variable: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        variable = result
        label = label or Int.MIN_VALUE
        return TapGestureDetectorKt.consumeUntilUp(null, this)
    }
}
