/*
 * Registers a user by posting email, password and the stored server device id to the register
 * endpoint, and hands the parsed RegisterResponse, or null, to the caller's callback. Success and
 * error bodies are parsed the same way. Transport failures retry after a delay, and one counter
 * kept on the instance limits the attempts.
 */
package com.soldemex.appx.ui.signup

import android.os.Handler
import com.birdeveloper.rapi.Rapi
import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.model.RegisterResponse
import com.soldemex.appx.util.PreferencesHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class SignupViewModel(val pref: PreferencesHelper) : BaseViewModel() {
    /**
     * Counts the posts made by this instance. It is incremented after every post and never reset
     * here, so retries from separate register calls share one limit.
     */
    var registerCount = 0

    fun register(email: String, password: String, onComplete: (RegisterResponse?) -> Unit) {
        Rapi.buider().request("https://api.appbackend.example/app/api/v0/user/register")
            .params("email", email)
            .params("password", password)
            .params("deviceId", pref.serverDeviceId)
            .success {

                if (Timber.treeCount() > 0) {
                    Timber.d("response: $it")
                }

                try {
                    // A body that parses to null, such as an empty string, or a parse exception
                    // reports null.
                    val registerResponse: RegisterResponse? = Gson().fromJson(
                        it,
                        object : TypeToken<RegisterResponse>() {}.type
                    )
                    onComplete(registerResponse)
                } catch (e: java.lang.Exception) {
                    onComplete(null)
                }

            }.error { code, msg ->

                if (Timber.treeCount() > 0) {
                    Timber.d("code: $code --- msg: $msg")
                }

                // Error responses carry a body too, so the message is parsed as a RegisterResponse
                // to let the caller read the server's reply; text that fails to parse reports
                // null.
                try {
                    val registerResponse: RegisterResponse? = Gson().fromJson(
                        msg,
                        object : TypeToken<RegisterResponse>() {}.type
                    )
                    onComplete(registerResponse)
                } catch (e: java.lang.Exception) {
                    onComplete(null)
                }

            }
            .failure {

                if (Timber.treeCount() > 0) {
                    Timber.d("onFailure")
                }

                // Retry after a delay until the attempt limit is reached
                if (registerCount <= 4) {
                    // The retry reuses the same arguments and callback, so the callback is not
                    // called for a failure that is retried.
                    Handler().postDelayed({
                        register(email, password, onComplete)
                    }, 4000)
                } else {
                    onComplete(null)
                }

            }
            .build().post()
        // Counted after the request is posted. With the check above, a failure that sees a count
        // of 5 or more stops retrying and reports null.
        registerCount++
    }
}
