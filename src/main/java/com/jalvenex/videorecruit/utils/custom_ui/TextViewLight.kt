/*
 * TextView that, when built through any of its three constructors, calls init to set the light
 * typeface from FontConstants and the locale's text direction, except in the layout editor
 * preview.
 */
package com.jalvenex.videorecruit.utils.custom_ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.jalvenex.videorecruit.utils.Utils

class TextViewLight : TextView {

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
        // An exception while setting these is only logged, so inflation still succeeds and the
        // view keeps its default typeface.
        try {
            if (!isInEditMode) {
                this.typeface = FontConstants.getTypefaceLight(context)
                this.textDirection = View.TEXT_DIRECTION_LOCALE
            }
        } catch (e: Exception) {
            Utils.log("TextViewLight", "Msg==" + e.fillInStackTrace())
        }
    }
}
