package ui.text

import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.State
import com.google.android.gms.internal.measurement.b_2
import java.util.ArrayList

/**
 * Holds one of several kinds of entries, told apart by [kind]: a state with the value
 * read from it at creation (0), a measurement entry with its copy and a list of
 * entries (1), or a row of views (4).
 */
class NodeState(val kind: Int) : Cloneable {
    var source: Any? = null
    var next: Any? = null
    var value: Any? = null

    /**
     * Keeps the value read at creation so isResolved can detect a later change.
     */
    constructor(source: State<*>, next: NodeState?) : this(0) {
        this.source = source
        this.next = next
        this.value = source.value
    }

    constructor() : this(1) {
        source = b_2(0L, "", null)
        next = b_2(0L, "", null)
        value = ArrayList<Any?>()
    }

    constructor(entry: b_2) : this(1) {
        this.source = entry
        this.next = entry.clone()
        this.value = ArrayList<Any?>()
    }

    constructor(layout: LinearLayout, checkBox: CheckBox, textView: TextView) : this(4) {
        source = layout as Any
        next = checkBox as Any
        value = textView as Any
    }

    /** True when the state's value changed since creation, here or further down the chain. */
    fun isResolved(): Boolean {
        // Kind 0 only, since the casts fail otherwise. Compares by identity, so an equal but
        // distinct object counts as a change. A null next ends the chain.
        return (source as State<*>).value !== value || (next as NodeState?)?.isResolved() == true
    }

    /**
     * Only kind 1 can be cloned; every other kind throws CloneNotSupportedException.
     */
    public override fun clone(): Any {
        when (kind) {
            1 -> {
                return deepCopy()
            }

            else -> {}
        }
        throw CloneNotSupportedException()
    }

    private fun deepCopy(): Any {
        // The copy gets a clone as source, a further clone as next, and clones of each list item,
        // so it shares no b_2 with this one.
        val result = NodeState((source as b_2).clone())
        for (item in value as List<b_2>) {
            (result.value as MutableList<Any?>).add(item.clone())
        }
        return result
    }
}
