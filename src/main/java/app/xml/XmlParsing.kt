package app.xml

import org.xmlpull.v1.XmlPullParser

/** Reads the text of the current [tag] element and leaves the parser on its end tag. */
internal fun XmlPullParser.readTagAsText(tag: String): String {
    require(XmlPullParser.START_TAG, null, tag)
    return nextText()
}
