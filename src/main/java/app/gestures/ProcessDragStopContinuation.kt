/*
 * Continuation for DraggableNode.processDragStop. Each resume stores the value in result, sets the
 * top bit of caret, and calls processDragStop again with wrapper and this, passing null for its
 * other two arguments.
 */
package app.gestures

class ProcessDragStopContinuation(
    instance: DraggableNode,
    completion: pk.d_2<in ProcessDragStopContinuation>?
) : rk.c_2(completion as pk.d_2<*>?) {

    @JvmField
    val wrapper: DraggableNode = instance

    @JvmField
    var tag: rn.c0_2? = null

    @JvmField
    var _level: DraggableNode? = null

    @JvmField
    var entry: g_2.d_2? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var caret = 0

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        caret = caret or Int.MIN_VALUE
        return DraggableNode.processDragStop(wrapper, null, null, this)
    }
}
