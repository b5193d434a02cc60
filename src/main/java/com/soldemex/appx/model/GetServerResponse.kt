/*
 * Nullable answer model for one server request, nesting connection info with its country and the
 * cluster beside the credentials; every property defaults to null, so any value the answer lacks
 * stays null and callers must check each level.
 */
package com.soldemex.appx.model

/** One server's connection data: IKEv2 gateway, EAP credentials and the CA certificate (PEM). */
data class GetServerResponse(var success: Boolean? = null, var message: String? = null, var data: Data? = null) {
    data class Data(
        var connectionInfo: ConnectionInfo? = null,
        var cluster: Cluster? = null,
        var username: String? = null,
        var password: String? = null,
        var caCertificate: String? = null
    )
    data class ConnectionInfo(var _id: String? = null, var name: String? = null, var gateway: String? = null, var country: Country? = null)
    data class Country(var name: String? = null, var flagUrl: String? = null)
    data class Cluster(var worker_nodes: List<String>? = null)
}
