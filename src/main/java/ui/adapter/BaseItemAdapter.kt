/*
 * Base RecyclerView adapter that inflates each item from an AttributionAdapter's layout and, on
 * every bind, reattaches the click and long-click listeners kept in two SparseArrays keyed by view
 * ID. Binding restores those listeners first, then calls the two-argument onBindViewHolder only
 * for full or explicitly requested rebinds. Recycling hooks defer to holders that implement
 * PaymentApi or OrderApi.
 */
package ui.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.attribution.AttributionAdapter
import app.attribution.AttributionViewHolder

/**
 * The type Base item adapter.
 *
 * @param VH the type parameter.
 * @param context the context.
 */
abstract class BaseItemAdapter<VH : ViewHolder>(context: Context) : Adapter<VH>() {
  /** The [LayoutInflater] instance for subclasses of [BaseItemAdapter]. */
  protected val inflater: LayoutInflater = LayoutInflater.from(context)

  /** The held [ClickAction] instances mapping it with its corresponding view IDs. */
  private val clickActions: SparseArray<ClickAction<VH>> = SparseArray(5)

  /** The held [LongClickAction] instances mapping it with its corresponding view IDs. */
  private val longClickActions: SparseArray<LongClickAction<VH>> = SparseArray(5)

  @Suppress("UNCHECKED_CAST")
  final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
    // The adapter instance must also be an AttributionAdapter, or this cast throws a
    // ClassCastException.
    val adapter = this as AttributionAdapter
    val view = inflater.inflate(adapter.layoutRes, parent, false)
    return AttributionViewHolder(view, adapter.urlClickListener) as VH
  }

  final override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
    // Restore click actions
    val clickActionArray = clickActions
    for (index in 0 until clickActionArray.size()) {
      val viewId = clickActionArray.keyAt(index)
      val clickAction = clickActionArray.valueAt(index)
      // A View.NO_ID key targets the item view itself; an ID that findViewById cannot find yields
      // null, and that entry is skipped.
      val view = if (viewId == View.NO_ID) holder.itemView else holder.itemView.findViewById<View>(viewId)
      if (view != null) {
        // A null entry clears any listener left over from the holder's previous binding and also
        // turns off clickability.
        if (clickAction == null) {
          view.setOnClickListener(null)
          view.isClickable = false
        } else {
          // Type 0 selects ClickHandler's holder branch, which runs the action only while the
          // holder still has an adapter position.
          view.setOnClickListener(ClickHandler(holder, 0, clickAction))
        }
      }
    }

    // Restore long-click actions
    val longClickActionArray = longClickActions
    for (index in 0 until longClickActionArray.size()) {
      val viewId = longClickActionArray.keyAt(index)
      val clickAction = longClickActionArray.valueAt(index)
      val view = if (viewId == View.NO_ID) holder.itemView else holder.itemView.findViewById<View>(viewId)
      if (view != null) {
        if (clickAction == null) {
          view.setOnLongClickListener(null)
          view.isLongClickable = false
        } else {
          view.setOnLongClickListener(LongClickHandler(holder, clickAction))
        }
      }
    }

    // Bind the view holder
    if (payloads.isEmpty() || "payload_rebind" in payloads) {
      // A payload list without "payload_rebind", for example ["progress"], refreshes only the
      // listeners and skips the full bind.
      onBindViewHolder(holder, position)
    }
  }

  final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) =
      super.onAttachedToRecyclerView(recyclerView)

  final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) =
      super.onDetachedFromRecyclerView(recyclerView)

  /**
   * Holders implementing PaymentApi decide via canRecycle; all others fall back to the default
   * result.
   */
  final override fun onFailedToRecycleView(holder: VH): Boolean =
      (holder as? PaymentApi)?.canRecycle() ?: super.onFailedToRecycleView(holder)

  final override fun onViewRecycled(holder: VH) {
    super.onViewRecycled(holder)
    // OrderApi holders are released after the default recycling step.
    if (holder is OrderApi) {
      holder.release()
    }
  }
}
