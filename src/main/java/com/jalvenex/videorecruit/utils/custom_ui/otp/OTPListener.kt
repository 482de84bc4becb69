package com.jalvenex.videorecruit.utils.custom_ui.otp

/**
 * Callbacks of OtpTextView, called on the main thread as the code is typed.
 */
interface OTPListener {
    /**
     * Any change of the typed code.
     */
    fun onInteractionListener()

    /**
     * Any change of the typed code, with the number of characters now typed.
     */
    fun onInteractionListener(lengthDone: Int)

    /**
     * The code has reached the view's length; otp is the whole code.
     */
    fun onOTPComplete(otp: String)
}
