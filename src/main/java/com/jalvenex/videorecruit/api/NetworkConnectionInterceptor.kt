/*
 * Fails requests early when the device reports no connected network. intercept checks isOnline
 * first and throws NoConnectivityException, an IOException, so OkHttp reports it to the caller as
 * a failed call. Otherwise the request is rebuilt unchanged and passed down the chain.
 */
package com.jalvenex.videorecruit.api

import android.content.Context
import android.net.ConnectivityManager

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(private val mContext: Context) : Interceptor {


    inner class NoConnectivityException : IOException() {
        override val message: String?
            get() = "Network Connection exception"
    }

    inner class onSaveInstanceStateException : IOException() {
        override val message: String?
            get() = "Can not perform this action after onSaveInstanceState"
    }

    fun isOnline(): Boolean {
        val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // A null activeNetworkInfo means there is no default network, which counts as offline.
        return netInfo != null && netInfo.isConnected
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isOnline()) {
            throw  NoConnectivityException();
        } else {
            val original = chain.request()
            val requestBuilder = original.newBuilder()
            val request = requestBuilder.build()
            return chain.proceed(request)
        }
    }
}
