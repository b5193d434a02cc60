/*
 * Logs the raw server-list response and parses it with Gson into a ServersResponse, which goes to
 * the supplied callback. If parsing or the callback throws, the error is logged and the callback
 * runs again with null. Logging happens only when a Timber tree is planted.
 */
package com.soldemex.appx.ui.main

import com.birdeveloper.rapi.callback.ISuccess
import com.soldemex.appx.model.ServersResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class ServersCallback(private val onComplete: (ServersResponse?) -> Unit) : ISuccess {
    override fun onSuccess(response: String) {
        // The template string is built only when a tree exists, which avoids formatting a possibly
        // large response for nothing.
        if (Timber.treeCount() > 0) {
            Timber.d("response: $response")
        }
        try {
            val serversResponse: ServersResponse = Gson().fromJson(response, object : TypeToken<ServersResponse>() {}.type)

            onComplete(serversResponse)
        } catch (ex: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.d(ex, "error")
            }
            onComplete(null)
        }

    }
}
