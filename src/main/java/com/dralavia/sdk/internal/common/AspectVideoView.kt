/*
 * A plain VideoView subclass that adds no behaviour of its own.
 */
package com.dralavia.sdk.internal.common

import android.content.Context
import android.widget.VideoView

class AspectVideoView(context: Context) : VideoView(context)
