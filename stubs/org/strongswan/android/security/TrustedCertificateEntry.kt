// Stand-in for strongSwan's TrustedCertificateEntry: a CA certificate with its alias.
package org.strongswan.android.security

import java.security.cert.X509Certificate

class TrustedCertificateEntry(val alias: String, val certificate: X509Certificate)
