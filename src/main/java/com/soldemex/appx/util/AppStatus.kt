/*
 * Reports whether the device's active network is connected.
 */
package com.soldemex.appx.util

import android.content.Context
import android.net.ConnectivityManager

class AppStatus private constructor(private val context: Context) {

    /**
     * False when there is no active network.
     */
    val isOnline: Boolean
        get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true

    companion object {
        /**
         * Keeps the application context, so a passed activity is not held; each call builds a new
         * instance.
         */
        fun getInstance(context: Context) = AppStatus(context.applicationContext)
    }
}
