/*
 * Turns a raw JSON response string into a HomeResponse with Gson and passes the result to the
 * supplied callback.
 */
package com.soldemex.appx.ui.main

import com.birdeveloper.rapi.callback.ISuccess
import com.soldemex.appx.model.HomeResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HomeCallback(private val onComplete: (HomeResponse?) -> Unit) : ISuccess {
    override fun onSuccess(response: String) {
        // Any exception, from parsing or from onComplete, calls onComplete with null.
        try {
            // The anonymous TypeToken subclass carries the full target type for Gson.
            val homeResponse: HomeResponse = Gson().fromJson(response, object : TypeToken<HomeResponse>() {}.type)
            onComplete(homeResponse)
        } catch (ex: Exception) {
            onComplete(null)
        }
    }

}
