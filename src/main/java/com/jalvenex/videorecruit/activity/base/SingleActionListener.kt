/*
 * Declares a one-method click callback that a Kotlin lambda can implement.
 */
package com.jalvenex.videorecruit.activity.base

fun interface SingleActionListener {
    fun onClick()
}
