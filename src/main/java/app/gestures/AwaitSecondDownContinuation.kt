/*
 * Suspend-lambda state machine that waits for a pointer down whose time field b is at least
 * firstDown.b + 40, skipping earlier downs. label picks the path: 0 on first entry computes the
 * deadline, and 1 on resume checks the delivered down. keyword and variable carry the pointer
 * scope and the deadline across suspension, and any other label throws.
 */
package app.gestures

class AwaitSecondDownContinuation(
    @JvmField val firstDown: k2.x_2,
    completion: pk.d_2<in AwaitSecondDownContinuation>?,
) : rk.h_2(completion as pk.d_2<*>?),
    yk.p_2 {

    @JvmField
    var variable = 0L

    @JvmField
    var label = 0

    @JvmField
    var keyword: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: pk.d_2<*>): pk.d_2<lk.n_2> {
        // Each call builds a fresh instance, so its label starts at 0, and stores value as the
        // scope that state 0 reads.
        val instance = AwaitSecondDownContinuation(
            firstDown,
            completion as pk.d_2<in AwaitSecondDownContinuation>,
        )
        instance.keyword = value
        return instance as pk.d_2<lk.n_2>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as k2.c_2, p2 as pk.d_2<*>) as AwaitSecondDownContinuation).invokeSuspend(lk.n_2.a)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = qk.a_2.COROUTINE_SUSPENDED
        val awaitPointerEvent: k2.c_2
        val secondTapDeadline: Long
        var secondDown: k2.x_2

        when (label) {
            0 -> {
                a2.k0_2.R0(value)
                awaitPointerEvent = keyword as k2.c_2

                val firstTapTime = firstDown.b
                awaitPointerEvent.viewConfiguration.b()

                // The second down only counts 40 ms after the first one.
                secondTapDeadline = 40L + firstTapTime
            }

            1 -> {
                secondTapDeadline = variable
                awaitPointerEvent = keyword as k2.c_2
                a2.k0_2.R0(value)
                secondDown = value as k2.x_2

                if (secondDown.b >= secondTapDeadline) {
                    return secondDown
                }
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // State is saved before each await so that a resume enters state 1, while a result
        // returned without suspending is checked here instead. With firstDown.b = 1000, a down at
        // 1020 is skipped and one at 1050 is returned.
        do {
            keyword = awaitPointerEvent
            variable = secondTapDeadline
            label = 1
            val next = TapGestureDetectorKt.c(awaitPointerEvent, this, 3)
            if (next === suspended) {
                return suspended
            }
            secondDown = next as k2.x_2
        } while (secondDown.b < secondTapDeadline)
        return secondDown
    }
}
