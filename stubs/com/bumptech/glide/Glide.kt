// Stand-in for Glide: placeholder at once, then the http(s) image fetched off the main thread and shown.
package com.bumptech.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.birdeveloper.rapi.Rapi
import com.bumptech.glide.request.RequestOptions
import java.net.HttpURLConnection
import java.util.WeakHashMap

object Glide {
    @JvmStatic
    fun with(context: Context) = RequestManager()
}

class RequestManager internal constructor() {
    fun load(url: String?) = RequestBuilder(url)
}

class RequestBuilder internal constructor(private val url: String?) {
    companion object {
        private val targets = WeakHashMap<ImageView, RequestBuilder>()
    }

    private var options = RequestOptions()

    fun apply(options: RequestOptions): RequestBuilder {
        this.options = options
        return this
    }

    /** Urls follow the Rapi stand-in's host setting, so tests only reach the local backend. */
    fun into(view: ImageView) {
        if (options.placeholderId != 0) view.setImageResource(options.placeholderId)
        targets[view] = this
        // Only http and https urls are fetched here, with no memory or disk cache. Glide also
        // loads files and content uris, and it caches what it decodes.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return
        val main = Handler(Looper.getMainLooper())
        Thread {
            val bitmap = try {
                (Rapi.resolve(url).openConnection() as HttpURLConnection).run {
                    connectTimeout = 15000
                    readTimeout = 15000
                    inputStream.use { BitmapFactory.decodeStream(it) }
                }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) main.post { if (targets[view] === this) view.setImageBitmap(bitmap) }
        }.start()
    }
}
