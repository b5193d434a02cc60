/*
 * Nullable device-list answer: a success flag and devices with id and name.
 */
package com.soldemex.appx.model

data class LinkedResponse(var success: Boolean? = null, var data: List<Device>? = null) {
    data class Device(var id: String? = null, var name: String? = null)
}
