// Stand-in for strongSwan's VpnStateService: keeps the tunnel's state machine (no IPsec, no packets).
package org.strongswan.android.logic

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import org.strongswan.android.data.VpnProfile

class VpnStateService : Service() {
    enum class State { DISABLED, CONNECTING, CONNECTED, DISCONNECTING }

    interface VpnStateListener {
        fun stateChanged()
    }

    inner class LocalBinder : Binder() {
        val service: VpnStateService
            get() = this@VpnStateService
    }

    private val binder = LocalBinder()
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = LinkedHashSet<VpnStateListener>()

    var state = State.DISABLED
        private set
    var profile: VpnProfile? = null
        private set

    override fun onBind(intent: Intent?): IBinder = binder

    fun registerListener(listener: VpnStateListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: VpnStateListener) {
        listeners.remove(listener)
    }

    /** Starts the given profile: CONNECTING now, CONNECTED on the main looper's next turn. Call on the main thread. */
    fun connect(profile: VpnProfile) {
        this.profile = profile
        move(State.CONNECTING, State.CONNECTED)
    }

    /** DISCONNECTING now, DISABLED on the main looper's next turn. Call on the main thread. */
    fun disconnect() {
        if (state != State.DISABLED) move(State.DISCONNECTING, State.DISABLED)
    }

    private fun move(now: State, next: State) {
        setState(now)
        handler.post { if (state == now) setState(next) }
    }

    private fun setState(s: State) {
        state = s
        listeners.toList().forEach { it.stateChanged() }
    }
}
