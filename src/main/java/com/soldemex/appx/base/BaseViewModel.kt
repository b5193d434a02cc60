package com.soldemex.appx.base

import com.birdeveloper.rapi.Rapi
import com.google.gson.Gson
import com.soldemex.appx.model.HomeResponse

/** Base of the screens' view models; post sends form params and hands the parsed answer (null when none parses). */
open class BaseViewModel {

    protected fun <T> post(url: String, cls: Class<T>, vararg params: Pair<String, String?>, onComplete: (T?) -> Unit) {
        val builder = Rapi.buider().request(url)
        params.forEach { builder.params(it.first, it.second) }
        builder.success { onComplete(parse(it, cls)) }
            .error { _, msg -> onComplete(parse(msg, cls)) }
            .failure { onComplete(null) }
            .build().post()
    }

    private fun <T> parse(json: String?, cls: Class<T>): T? = try {
        Gson().fromJson(json, cls)
    } catch (e: Exception) {
        null
    }

    /** Sends a completed purchase (premium screens, Main); action gets whether the server granted the package. */
    fun setPremium(sku: String, purchaseToken: String, action: (Boolean) -> Unit) =
        post("v0/user/premium", HomeResponse::class.java, "sku" to sku, "purchaseToken" to purchaseToken) {
            action(it?.success == true)
        }
}
