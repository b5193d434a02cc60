// Stand-in for strongSwan's TrustedCertificateManager: the app resets it after storing a CA certificate.
package org.strongswan.android.logic

class TrustedCertificateManager private constructor() {
    companion object {
        private val instance = TrustedCertificateManager()

        @JvmStatic
        fun getInstance() = instance
    }

    /** The certificates are read from the "LocalCertificateStore" KeyStore each time, so no cache is kept to drop. */
    fun reset() {}
}
