/*
 * Nullable model of the home answer: account id, user type, package, mail and remaining premium
 * time, each left null when absent.
 */
package com.soldemex.appx.model

import com.google.gson.annotations.SerializedName

data class HomeResponse(var success: Boolean? = null, var data: Data? = null) {
    /** expireTime: milliseconds of premium left. */
    data class Data(
        var id: String? = null,
        var userType: String? = null,
        @SerializedName("package") var packageX: String? = null,
        var email: String? = null,
        var expireTime: Long? = null
    )
}
