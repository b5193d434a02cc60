// Stand-in for Glide's RequestOptions.
package com.bumptech.glide.request

class RequestOptions {
    internal var placeholderId = 0

    fun placeholder(resourceId: Int): RequestOptions {
        placeholderId = resourceId
        return this
    }
}
