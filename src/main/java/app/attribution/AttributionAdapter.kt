package app.attribution

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.LayoutRes
import androidx.annotation.XmlRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import logging.Logger
import app.xml.readTagAsText
import com.hm.monki.monkispace.R
import org.xmlpull.v1.XmlPullParser
import ui.adapter.BaseItemAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

internal class AttributionAdapter(context: Context, @XmlRes attributionsRes: Int) :
    BaseItemAdapter<RecyclerView.ViewHolder>(context) {
    companion object {
        /**
         * Shared handler that urlClickListener points at. The object holds no state, so one
         * instance serves every row.
         */
        val URL_CLICK_LISTENER: (AttributionViewHolder, Attribution) -> Unit = OpenUrlListener

        /**
         * Reads the resource with a pull parser and returns an unmodifiable list. The outer loop
         * stops at the first END_TAG or END_DOCUMENT it sees, so anything after that point is
         * never read. It throws if no <attributions> element was reached, if one appears twice, or
         * on any unknown tag, missing field or license keyword.
         */
        @Throws(IllegalArgumentException::class)
        @Suppress("SpellCheckingInspection")
        private fun parseAttributions(context: Context, @XmlRes attributionsRes: Int): List<Attribution> {
            val parser = context.resources.getXml(attributionsRes)
            try {
            var attributions: List<Attribution>? = null

            while (true) {
                when (parser.next()) {
                    XmlPullParser.START_TAG -> {
                        if (parser.name == "attributions") {
                            // A second <attributions> element, such as two siblings under a
                            // wrapper root, is rejected rather than merged into the first.
                            if (attributions != null) throw IllegalArgumentException("The file contained multiple <attributions> tags @ ${parser.lineNumber}")
                            val parsed = ArrayList<Attribution>()
                            // Walks the children of <attributions> until its END_TAG. Text and
                            // other non-start events between children are skipped.
                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.eventType != XmlPullParser.START_TAG) continue

                                // Only <attribution> children are allowed, and anything else
                                // aborts the whole parse.
                                when (val tagName = parser.name) {
                                    "attribution" -> {}
                                    else -> throw IllegalArgumentException("Unknown tag $tagName at line ${parser.lineNumber}")
                                }

                                parser.require(XmlPullParser.START_TAG, null, "attribution")
                                // The start tag's position is captured before its children are
                                // read, so error messages point at the entry rather than wherever
                                // parsing stopped.
                                val attrLine = parser.lineNumber
                                val oldAttrColumn = parser.columnNumber
                                var name: String? = null
                                var url: Uri? = null
                                var copyright: String? = null
                                var license: License? = null

                                // The next END_TAG returned here is taken as </attribution>, so
                                // readTagAsText must leave the parser on each child's own end tag.
                                while (parser.next() != XmlPullParser.END_TAG) {
                                    if (parser.eventType != XmlPullParser.START_TAG) continue
                                    when (val tagName = parser.name) {
                                        "name" -> name = parser.readTagAsText("name")
                                        "url" -> url = Uri.parse(parser.readTagAsText("url"))
                                        "copyright" -> copyright = parser.readTagAsText("copyright")
                                        "license" -> {
                                            // Maps the keyword to a predefined License, so "mit"
                                            // gives License.MIT. Matching is exact, so "MIT"
                                            // throws.
                                            license = when (val licenseName = parser.readTagAsText("license")) {
                                                "bsd-3" -> License.BSD_3
                                                "bsd-2" -> License.BSD_2
                                                "mit" -> License.MIT
                                                "apache-2" -> License.APACHE_2
                                                "ofl-1.1" -> License.OFL_1_1
                                                "bonapputils" -> License.BONAPPUTILS
                                                else ->
                                                    throw IllegalArgumentException(
                                                        "Unknown license $licenseName. Did" +
                                                                " you forget to register it?"
                                                    )
                                            }
                                        }
                                        "license-text" -> {
                                            // Inline text builds a custom License. If both
                                            // <license> and <license-text> are present, whichever
                                            // comes last wins.
                                            val licenseText = parser.readTagAsText("license-text")
                                            license = License(licenseText)
                                        }
                                        else -> throw IllegalArgumentException("Unknown tag $tagName")
                                    }
                                }

                                // All four fields are required, and a missing one throws with the
                                // entry's start line and column.
                                if (name == null) throw IllegalArgumentException("License at $attrLine,$oldAttrColumn had no name")
                                if (url == null) throw IllegalArgumentException("License at $attrLine,$oldAttrColumn had no url")
                                if (copyright == null) throw IllegalArgumentException("License at $attrLine,$oldAttrColumn had no copyright")
                                if (license == null) throw IllegalArgumentException("License at $attrLine,$oldAttrColumn had no license")
                                parsed.add(Attribution(name, url, copyright, license))
                            }
                            // A non-null value here also marks that <attributions> has been seen,
                            // which the duplicate check above relies on.
                            attributions = Collections.unmodifiableList(parsed)
                        }
                    }
                    // Because the <attributions> close is consumed by the inner loop, an END_TAG
                    // here belongs to some other element. An empty element placed before
                    // <attributions> therefore also ends the scan, with no result.
                    XmlPullParser.END_DOCUMENT,
                    XmlPullParser.END_TAG -> break
                    XmlPullParser.START_DOCUMENT -> {
                        // NOP
                    }
                    else -> throw IllegalArgumentException("Malformed document @ ${parser.lineNumber}")
                }
            }

            // Null means the scan stopped before any <attributions> element was reached.
            return attributions ?: throw IllegalArgumentException("No attributions found in the given file")
            } finally {
                // The finally block releases the XML parser even when a malformed file throws.
                parser.close()
            }
        }

        /**
         * Opens the bound entry's URL in a Custom Tab using the row view's context. If no activity
         * can handle the intent, the failure is logged and the tap does nothing else.
         */
        private object OpenUrlListener : (AttributionViewHolder, Attribution) -> Unit {
            override fun invoke(holder: AttributionViewHolder, attribution: Attribution) {
                val context = holder.itemView.context
                val uri = attribution.url

                val intent = CustomTabsIntent.Builder().apply {
                    // Resolve the theme's primary color, following a resource reference if there is one
                    val typedValue = TypedValue()
                    // A non-zero resourceId means the attribute pointed at a color resource, which
                    // ContextCompat.getColor loads. Zero means data already holds the literal
                    // color.
                    context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
                    val color = if (typedValue.resourceId == 0) typedValue.data
                    else ContextCompat.getColor(context, typedValue.resourceId)
                    setToolbarColor(color)
                    setShowTitle(true)
                    setShareState(CustomTabsIntent.SHARE_STATE_DEFAULT)
                }.build()

                try {
                    intent.launchUrl(context, uri)
                } catch (exception: ActivityNotFoundException) {
                    Logger.error("Couldn't find activity", exception)
                }
            }
        }
    }

    /**
     * Fixed at construction, and nothing in the adapter replaces it later.
     */
    private val attributions: List<Attribution>
    internal val urlClickListener = URL_CLICK_LISTENER
    /**
     * Always true, so position 0 is reserved for Attribution.DEFAULT and the count is one more
     * than the number of parsed entries.
     */
    private val hasFooter = true
    @LayoutRes
    internal val layoutRes = R.layout.bon_attribution

    init {
        // Parsing runs synchronously in the constructor, and any IllegalArgumentException reaches
        // whoever creates the adapter.
        attributions = Collections.unmodifiableList(parseAttributions(context, attributionsRes).toList())
    }

    /** @inheritdoc */
    override fun getItemCount() = attributions.count() + if (hasFooter) 1 else 0

    /**
     * Every position returns the same layout id, so all rows, the default first row included,
     * share one view type.
     */
    override fun getItemViewType(position: Int) = layoutRes

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast requires every holder to be an AttributionViewHolder; any other type throws
        // ClassCastException.
        val viewHolder = holder as AttributionViewHolder
        val footerCount = if (hasFooter) 1 else 0
        // With three parsed entries the count is 4. Position 0 binds DEFAULT, and position 3 binds
        // attributions[2].
        val attribution = if (footerCount > 0 && position == 0) Attribution.DEFAULT
        else attributions[position - footerCount]

        // Stored on the holder so its URL click handler knows which entry to open.
        viewHolder.attribution = attribution
        viewHolder.titleView.text = attribution.name
        viewHolder.urlView.text = attribution.url.toString()
        viewHolder.licenseView.text = "${attribution.copyright}\n\n${attribution.license.text}"
    }
}
