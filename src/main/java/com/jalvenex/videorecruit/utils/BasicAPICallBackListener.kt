package com.jalvenex.videorecruit.utils

/**
 * Outcome of an API call made through a view model: success, a failed call, or a server alert
 * with its status code (13 is an expired session).
 */
interface BasicAPICallBackListener {
    fun onSuccess(msg: String?)

    fun onFailure(t: Throwable?)

    fun onAlert(msg: String?, errorCode: Int?)
}
