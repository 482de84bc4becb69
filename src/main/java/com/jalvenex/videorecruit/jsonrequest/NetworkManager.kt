package com.jalvenex.videorecruit.jsonrequest

import android.content.Context
import android.net.ConnectivityManager

object NetworkManager {

    /**
     * True when a network is connected; it does not check that the API host can be reached.
     */
    fun isEnabled(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        return netInfo != null && netInfo.isConnected
    }
}
