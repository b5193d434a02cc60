// Stand-in for strongSwan's LocalCertificateKeyStoreSpi: an in-memory, process-wide certificate store.
package org.strongswan.android.security

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.MessageDigest
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date

class LocalCertificateKeyStoreSpi : KeyStoreSpi() {
    companion object {
        /**
         * Certificates are kept only in memory for the life of the process, so they are gone after
         * a restart. strongSwan's store writes each one to a file in app storage.
         */
        private val certs: MutableMap<String, Certificate> = Collections.synchronizedMap(LinkedHashMap())
    }

    override fun engineSetCertificateEntry(alias: String?, cert: Certificate) {
        certs["local:" + MessageDigest.getInstance("SHA-1").digest(cert.encoded).joinToString("") { "%02x".format(it) }] = cert
    }

    override fun engineGetCertificate(alias: String): Certificate? = certs[alias]
    override fun engineContainsAlias(alias: String) = certs.containsKey(alias)
    override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(synchronized(certs) { certs.keys.toList() })
    override fun engineSize() = certs.size
    override fun engineIsCertificateEntry(alias: String) = certs.containsKey(alias)
    override fun engineIsKeyEntry(alias: String) = false
    override fun engineDeleteEntry(alias: String) { certs.remove(alias) }
    override fun engineGetCertificateAlias(cert: Certificate) = synchronized(certs) { certs.entries.firstOrNull { it.value == cert }?.key }
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    override fun engineGetKey(alias: String, password: CharArray?): Key? = null
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCreationDate(alias: String): Date? = null
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) = throw UnsupportedOperationException()
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
    override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
}
