// Stand-in for strongSwan's TrustedCertificateEntry: the type of a CA certificate entry.
package org.strongswan.android.security

class TrustedCertificateEntry
