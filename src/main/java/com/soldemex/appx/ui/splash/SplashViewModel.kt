/*
 * Logs a device into the backend and then logs a user in with email and password, each through one
 * POST built with Rapi. Both requests send their fields plus a "combine" value derived by
 * combine() from a map of the same fields. A successful body is parsed with Gson into
 * LoginResponse and handed to onComplete. Failures retry after four seconds through a Handler. The
 * retry limit is set by a counter per method, which each call increments and nothing in this class
 * resets.
 */
package com.soldemex.appx.ui.splash

import android.os.Handler
import com.birdeveloper.rapi.Rapi
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.model.LoginResponse
import com.soldemex.appx.util.PreferencesHelper
import com.soldemex.appx.util.combine
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.util.WeakHashMap

class SplashViewModel(val pref: PreferencesHelper) : BaseViewModel() {


    /**
     * Reports its result only through onComplete, with null when the body cannot be parsed, on an
     * error response, or once retries run out.
     */
    fun login(idfaAaid: String, osVersion: String, onComplete: (LoginResponse?) -> Unit) {
        // Parameters folded into the "combine" field
        val map = WeakHashMap<String, String?>()
        // These map entries mirror the plain params below, so whatever combine() derives covers
        // the same values as the request.
        map["deviceId"] = pref.deviceId
        map["country"] = pref.localCountryCode?.toUpperCase()
        map["deviceType"] = "android"
        map["osVersion"] = osVersion
        map["idfaAaid"] = idfaAaid
        val rApi = Rapi.buider()
            .request("https://api.appbackend.example/app/api/v0/device/login")
            .params("deviceId", pref.deviceId)
            .params("country", pref.localCountryCode?.toUpperCase())
            .params("combine", combine(map))
            .params("deviceType", "android")
            .params("osVersion", osVersion)
            .params("idfaAaid", idfaAaid)
            .success(object : ISuccess {
                override fun onSuccess(response: String) {
                    // Logging runs only when a Timber tree is planted.
                    if (Timber.treeCount() > 0) Timber.d("response: $response")

                    try {
                        // If Gson throws on a malformed body, the catch below turns it into a null
                        // result instead of an exception.
                        val type = object : TypeToken<LoginResponse>() {}.type
                        val obj: LoginResponse = Gson().fromJson(response, type)
                        onComplete(obj)
                    } catch (e: Exception) {
                        if (Timber.treeCount() > 0) {
                            Timber.d(e, "error")
                        }
                        onComplete(null)
                    }


                }
            })
            .error(object : IError {
                // Unlike loginPassword, an error response here is never parsed and always yields
                // null.
                override fun onError(code: Int, msg: String) {
                    if (Timber.treeCount() > 0) Timber.d("code: $code -- msg: $msg")
                    onComplete(null)
                }
            }).failure(object : IFailure {
                override fun onFailure() {
                    if (Timber.treeCount() > 0) Timber.d("onFailure")
                    // The counter is shared by every call on this instance, so retries from
                    // earlier login attempts count toward this limit of 4.
                    if (loginCount <= 4)
                        // The no-argument Handler binds to the current thread's Looper, so the
                        // failure callback must run on a Looper thread.
                        Handler().postDelayed({
                            // Each retry is a fresh login call that forwards its result to the
                            // caller's original onComplete.
                            login(idfaAaid, osVersion) {
                                onComplete(it)
                            }
                        }, 4000)
                    else
                        onComplete(null)
                }
            })
            .build()
        rApi.post()

        // The increment runs after post(), so the counter records how many requests this instance
        // has sent.
        loginCount++
    }

    /**
     * Each counter keeps rising across calls, so once it passes 4 a failure gets no more retries
     * on this instance.
     */
    var loginCount = 0
    var loginPasswordCount = 0
    fun loginPassword(email: String, password: String, onComplete: (LoginResponse?) -> Unit) {
        // Parameters folded into the "combine" field
        val map = WeakHashMap<String, String?>()
        // Uses serverDeviceId rather than deviceId, so the device login is expected to have stored
        // it first.
        map["deviceId"] = pref.serverDeviceId
        map["email"] = email
        map["password"] = password
        val rApi = Rapi.buider()
            .request("https://api.appbackend.example/app/api/v0/user/login")
            .params("deviceId", pref.serverDeviceId)
            .params("email", email)
            .params("password", password)
            .params("combine", combine(map))
            .success(object : ISuccess {
                override fun onSuccess(response: String) {
                    try {
                        val type = object : TypeToken<LoginResponse>() {}.type
                        val obj = Gson().fromJson<LoginResponse>(response, type)
                        onComplete(obj)
                    } catch (e: Exception) {
                        onComplete(null)
                    }

                }
            })
            .error(object : IError {
                // Error responses may carry a LoginResponse in msg, so it is parsed like a success
                // and falls back to null when it cannot be.
                override fun onError(code: Int, msg: String) {
                    try {
                        val type = object : TypeToken<LoginResponse>() {}.type
                        val obj = Gson().fromJson<LoginResponse>(msg, type)
                        onComplete(obj)
                    } catch (e: Exception) {
                        onComplete(null)
                    }
                }
            }).failure(object : IFailure {
                override fun onFailure() {
                    if (Timber.treeCount() > 0) Timber.d("onFailure")
                    if (loginPasswordCount <= 4)
                        Handler().postDelayed({
                            loginPassword(email, password) {
                                onComplete(it)
                            }
                        }, 4000)
                    else
                        onComplete(null)
                }
            })
            .build()
        rApi.post()

        loginPasswordCount++
    }

}
