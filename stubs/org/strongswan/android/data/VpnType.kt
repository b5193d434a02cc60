// Stand-in for strongSwan's VpnType.
package org.strongswan.android.data

enum class VpnType { IKEV2_EAP }
