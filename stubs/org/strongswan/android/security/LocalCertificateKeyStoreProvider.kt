// Stand-in for strongSwan's LocalCertificateKeyStoreProvider: registers the "LocalCertificateStore" KeyStore.
package org.strongswan.android.security

import java.security.Provider

@Suppress("DEPRECATION")
class LocalCertificateKeyStoreProvider : Provider("LocalCertificateKeyStoreProvider", 1.0, "Local certificate store") {
    init {
        put("KeyStore.LocalCertificateStore", LocalCertificateKeyStoreSpi::class.java.name)
    }
}
