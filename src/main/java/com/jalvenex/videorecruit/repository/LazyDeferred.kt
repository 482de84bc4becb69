/*
 * Returns a Lazy whose first access creates an unstarted GlobalScope Deferred; awaiting or
 * starting that Deferred runs the block.
 */
package com.jalvenex.videorecruit.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun <T> lazyDeferred(block: suspend CoroutineScope.() -> T) = lazy {
    GlobalScope.async(start = CoroutineStart.LAZY) {
        block()
    }
}
