/*
 * A Button that applies the regular typeface from FontConstants and locale-based text direction.
 * All three constructors delegate this styling to a shared init method.
 */
package com.jalvenex.videorecruit.utils.custom_ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

class ButtonRegular : Button {
    var clickListener: View.OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        // In the layout editor's edit mode, both the typeface and the text direction are left
        // unchanged, so previews render without loading the font.
        if (!isInEditMode) {
            typeface = FontConstants.getTypefaceRegular(context)
            textDirection = View.TEXT_DIRECTION_LOCALE
        }
    }

}
