// Stand-in for strongSwan's TrustedCertificateManager: caches the CA certificates of the local store.
package org.strongswan.android.logic

import java.security.KeyStore
import java.security.cert.X509Certificate

class TrustedCertificateManager private constructor() {
    companion object {
        private val instance = TrustedCertificateManager()

        @JvmStatic
        fun getInstance() = instance
    }

    private var certificates: Map<String, X509Certificate>? = null

    /** Drops the cache; the next read reloads it from the "LocalCertificateStore" KeyStore. */
    @Synchronized
    fun reset() {
        certificates = null
    }

    @Synchronized
    fun getAllCACertificates(): Map<String, X509Certificate> = certificates ?: KeyStore.getInstance("LocalCertificateStore").run {
        load(null, null)
        aliases().toList().associateWith { getCertificate(it) as X509Certificate }
    }.also { certificates = it }
}
