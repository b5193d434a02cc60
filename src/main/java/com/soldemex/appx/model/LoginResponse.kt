package com.soldemex.appx.model

/** Answer of device login, user login and register (data.id: server device id); a rejection carries success=false and message. */
data class LoginResponse(var success: Boolean? = null, var message: String? = null, var data: Data? = null) {
    data class Data(var accessToken: String? = null, var id: String? = null)
}
