/*
 * Caches the three text views of one credit row and forwards taps on the URL view to the supplied
 * handler, passing this holder and the entry bound at that moment.
 */
package app.attribution

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hm.monki.monkispace.R

/**
 * Holds [R.layout.bon_attribution] items.
 * @see AttributionAdapter
 */
internal class AttributionViewHolder(
    view: View,
    urlClickListener: (AttributionViewHolder, Attribution) -> Unit,
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Set on every bind. A URL tap before the first bind would throw, because this lateinit value
     * is still unset.
     */
    lateinit var attribution: Attribution
    val titleView: TextView = itemView.findViewById(R.id.title)!!
    val urlView: TextView = itemView.findViewById(R.id.url)!!
    val licenseView: TextView = itemView.findViewById(R.id.license)!!

    init {
        urlView.setOnClickListener { urlClickListener(this, attribution) }
    }
}
