/*
 * Answer of the optimal-server request: the chosen server's id and name, all nullable.
 */
package com.soldemex.appx.model

data class ServerWithLocationResponse(var success: Boolean? = null, var data: Data? = null) {
    data class Data(var connectionInfo: ConnectionInfo? = null)
    data class ConnectionInfo(var _id: String? = null, var name: String? = null)
}
