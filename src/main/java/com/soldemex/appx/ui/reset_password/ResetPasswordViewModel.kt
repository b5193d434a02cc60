package com.soldemex.appx.ui.reset_password

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.model.LoginResponse
import com.soldemex.appx.util.PreferencesHelper

class ResetPasswordViewModel(val pref: PreferencesHelper) : BaseViewModel() {

    /** Sends the new password with the token and mail from the reset link. */
    fun resetPassword(token: String, mail: String, password: String, onComplete: (Boolean) -> Unit) =
        post(
            "https://api.appbackend.example/app/api/v0/user/resetPassword", LoginResponse::class.java,
            "token" to token, "email" to mail, "password" to password
        ) { onComplete(it?.success == true) }
}
