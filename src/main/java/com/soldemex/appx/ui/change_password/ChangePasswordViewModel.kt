/*
 * Posts the old and new password through Rapi and turns the answer into one boolean, or into an
 * error code and message. An HTTP error forwards the server's code and message, and a request
 * failure reports code -1.
 */
package com.soldemex.appx.ui.change_password

import com.birdeveloper.rapi.Rapi
import com.google.gson.Gson
import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.model.LoginResponse
import com.soldemex.appx.util.PreferencesHelper

class ChangePasswordViewModel(val pref: PreferencesHelper) : BaseViewModel() {

    /** onSuccess(true) once the server took the new password (then saved here too); onException on a rejection or no answer. */
    fun changePassword(oldPassword: String, newPassword: String, onSuccess: (Boolean) -> Unit, onException: (Int, String) -> Unit) {
        // An absolute URL, unlike the relative paths MainViewModel uses.
        Rapi.buider().request("https://api.appbackend.example/app/api/v0/user/changePassword")
            .params("oldPassword", oldPassword)
            .params("newPassword", newPassword)
            .success {
                // A parse error, an empty body or a success that is not true all count as a
                // rejection, so onSuccess(false) is sent instead of an exception.
                val ok = try { Gson().fromJson(it, LoginResponse::class.java)?.success == true } catch (e: Exception) { false }
                // pref changes only after the server accepts, so the stored password never runs
                // ahead of the server's.
                if (ok) pref.password = newPassword
                onSuccess(ok)
            }
            .error { code, msg -> onException(code, msg) }
            .failure { onException(-1, "") }
            .build().post()
    }
}
