// Stand-in for the Rapi HTTP client: form-encoded POST over HttpURLConnection, answers on the main thread.
package com.birdeveloper.rapi

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.WeakHashMap

object Rapi {
    private var baseUrl: String? = null
    private var headers: Map<String, String?> = emptyMap()
    private var timeoutMs = 0

    fun init(context: Context, baseUrl: String, headers: WeakHashMap<String, String>, timeoutSeconds: Int) {
        this.baseUrl = baseUrl
        this.headers = headers
        timeoutMs = timeoutSeconds * 1000
    }

    fun buider() = RapiBuilder()

    /** Resolves url against the base url; system property "rapi.host" or env RAPI_HOST replaces its scheme and host. */
    internal fun resolve(url: String): URL {
        val u = baseUrl?.let { URL(URL(it), url) } ?: URL(url)
        val host = System.getProperty("rapi.host") ?: System.getenv("RAPI_HOST") ?: return u
        return URL(host.trimEnd('/') + u.file)
    }

    internal fun post(url: String, params: Map<String, String>, success: ISuccess?, error: IError?, failure: IFailure?) {
        val main = Handler(Looper.getMainLooper())
        val hdrs = headers.toMap()
        Thread {
            val answer: () -> Unit = try {
                val c = resolve(url).openConnection() as HttpURLConnection
                c.connectTimeout = timeoutMs
                c.readTimeout = timeoutMs
                c.requestMethod = "POST"
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                hdrs.forEach { (k, v) -> if (v != null) c.setRequestProperty(k, v) }
                val form = params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
                c.outputStream.use { it.write(form.toByteArray()) }
                val code = c.responseCode
                val body = (if (code in 200..299) c.inputStream else c.errorStream)?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
                c.disconnect()
                if (code in 200..299) { { success?.onSuccess(body) } } else { { error?.onError(code, body) } }
            } catch (e: Exception) {
                { failure?.onFailure() }
            }
            main.post { answer() }
        }.start()
    }
}

class RapiBuilder {
    private var url = ""
    private val params = LinkedHashMap<String, String>()
    private var success: ISuccess? = null
    private var error: IError? = null
    private var failure: IFailure? = null

    fun request(url: String) = apply { this.url = url }

    /** A null value is left out of the form. */
    fun params(key: String, value: Any?) = apply { if (value != null) params[key] = value.toString() }

    fun success(success: ISuccess) = apply { this.success = success }

    fun error(error: IError) = apply { this.error = error }

    fun failure(failure: IFailure) = apply { this.failure = failure }

    fun build() = RapiClient(url, params, success, error, failure)
}

class RapiClient internal constructor(
    private val url: String,
    private val params: Map<String, String>,
    private val success: ISuccess?,
    private val error: IError?,
    private val failure: IFailure?
) {
    fun post() = Rapi.post(url, params, success, error, failure)
}
