/*
 * Maps four font weights to font files at the root of the app's assets and loads each one as a
 * Typeface. Every getter calls Typeface.createFromAsset again, so each view that calls one gets
 * its own Typeface and nothing is cached.
 */
package com.jalvenex.videorecruit.utils.custom_ui

import android.content.Context
import android.graphics.Typeface

object FontConstants {

    const val FONT_REGULAR = "Roboto-Regular.ttf"
    const val FONT_MEDIUM = "Roboto-Medium.ttf"
    const val FONT_BOLD = "Roboto-Bold.ttf"
    const val FONT_LIGHT = "Roboto-Light.ttf"

    fun getTypefaceRegular(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, FONT_REGULAR)
    }

    fun getTypefaceMedium(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, FONT_MEDIUM)
    }

    fun getTypefaceBold(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, FONT_BOLD)
    }

    fun getTypefaceLight(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, FONT_LIGHT)
    }


}
