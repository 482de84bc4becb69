package com.jalvenex.videorecruit.utils.custom_ui

import android.content.Context
import android.util.AttributeSet

/**
 * The name some layouts use for the medium text view: the same view as [TextViewMedium].
 */
class TextViewMedium2 : TextViewMedium {

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)
}
