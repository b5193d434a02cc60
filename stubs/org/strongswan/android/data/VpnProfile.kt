// Stand-in for strongSwan's VpnProfile: one VPN connection's settings.
package org.strongswan.android.data

import java.util.UUID

class VpnProfile {
    var id: Long = -1
    var uuid: UUID = UUID.randomUUID()
    var name: String? = null
    var gateway: String? = null
    var username: String? = null
    var password: String? = null
    var vpnType: VpnType? = null
    var flags: Int = 0
}
