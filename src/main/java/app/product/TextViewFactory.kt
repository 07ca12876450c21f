/*
 * Creates a plain TextView for a given Context through the constructor reference.
 */
package app.product

import android.content.Context
import android.widget.TextView

val TextViewFactory: (Context) -> TextView = ::TextView
