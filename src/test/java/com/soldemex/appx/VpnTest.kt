/*
 * Tests VPN connect and disconnect from the main screen against the test backend. It covers what a
 * connect stores (the CA certificate, one profile, the connect time) and what the connected view
 * shows. It checks that repeated connects don't pile up speed-meter threads or layout listeners,
 * and that destroying the screen stops the timer. It also covers the like sent after a disconnect
 * and the fallback when no optimal server is known. connectedMain seeds an unrelated profile, taps
 * connect once the location response is in, and waits for CONNECTED with the timer visible.
 */
package com.soldemex.appx

import android.os.Looper
import android.view.View
import com.soldemex.appx.ui.main.ConnectedViewRunnable
import com.soldemex.appx.ui.main.MainActivity
import com.soldemex.appx.ui.premium_slider.PremiumSliderActivity
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.logic.VpnStateService.State

class VpnTest : AppTestCase() {
    private fun connectedMain(): MainActivity = startMain().also { main ->
        main.mDataSource!!.insertProfile(VpnProfile().apply { gateway = "old.example" })
        waitFor { main.serverWithLocationResponse != null }
        main.binding.lottieConnect.performClick()
        waitFor { main.mService?.state == State.CONNECTED && main.binding.txtConnectedTimer.visibility == View.VISIBLE }
    }

    @Test
    fun connectStoresTheCertificateAndProfileAndShowsTheConnectedServer() {
        val store = KeyStore.getInstance("LocalCertificateStore").apply { load(null, null) }
        // Emptying the store first means the later equality check sees only the certificates this
        // connect added.
        store.aliases().toList().forEach { store.deleteEntry(it) }
        val before = System.currentTimeMillis()
        val main = connectedMain()
        assertTrue(pref.lastVpnConnectDate in before..System.currentTimeMillis())
        // As if the tunnel had been up for 65 s: the timer counts from the stored connect moment.
        pref.lastVpnConnectDate -= 65_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // 65 s elapsed, formatted as zero-padded hours, minutes and seconds, gives 00:01:05.
        assertEquals("00:01:05", main.binding.txtConnectedTimer.text.toString())
        // The expected certificate is the one the backend serves for nl-1, parsed as X.509; it
        // must be the store's only entry.
        val ca = api("v0/server", "serverId" to "nl-1")["data"].asJsonObject["caCertificate"].asString
        assertEquals(listOf(CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(ca.toByteArray()))),
            store.aliases().toList().map { store.getCertificate(it) })
        // single() also shows that the profile seeded in connectedMain was replaced, leaving only
        // the new server's profile.
        val profile = main.mDataSource!!.allVpnProfiles.single()
        assertEquals("nl-1.gw.soldemex.example", profile.gateway)
        assertEquals(profile.uuid, main.mService!!.profile!!.uuid)
        assertEquals("Netherlands Amsterdam", main.binding.txtCurrentVpnServerName.text.toString())
        assertEquals("203.0.113.10", main.binding.txtCurrentVpnServerIp.text.toString())
        // A server served without worker nodes shows no address.
        main.lastSelectedServerData!!.cluster = null
        // Running ConnectedViewRunnable directly redraws the connected view from the altered
        // server data without reconnecting.
        ConnectedViewRunnable(main).run()
        assertEquals("", main.binding.txtCurrentVpnServerIp.text.toString())
    }

    @Test
    fun reconnectingKeepsOneSpeedMeterAndLayoutListenerAndClosingStopsTheTimer() {
        val main = connectedMain()
        // Counts the live threads named TrafficSpeedMeasurer.
        fun meters() = Thread.getAllStackTraces().keys.count { it.name == "TrafficSpeedMeasurer" && it.isAlive }
        // Reads the view tree observer's private listener list by reflection and takes its size.
        fun layoutListeners() = ReflectionHelpers.callInstanceMethod<Int>(
            ReflectionHelpers.getField<Any>(main.binding.clConnect.viewTreeObserver, "mOnGlobalLayoutListeners"), "size")
        // The baseline counts are taken only after the first connect's speed text has appeared as
        // 0.0.
        waitFor { main.binding.txtVpnDownloadSpeed.text.toString() == "0.0" }
        val (meterCount, listenerCount) = meters() to layoutListeners()
        main.binding.lottieConnect.performClick()
        waitFor { main.mService!!.state == State.DISABLED }
        main.binding.lottieConnect.performClick()
        waitFor { main.mService!!.state == State.CONNECTED && main.binding.txtConnectedTimer.visibility == View.VISIBLE }
        // The old meter thread may take a while to end, so its count is awaited, while the
        // listener count must already match.
        waitFor { meters() == meterCount }
        assertEquals(listenerCount, layoutListeners())
        destroy(main)
        // After destroy, shifting the connect moment by 65 s and idling 2 s must leave the timer
        // text as it was, so no tick is still running.
        val shown = main.binding.txtConnectedTimer.text.toString()
        pref.lastVpnConnectDate -= 65_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(shown, main.binding.txtConnectedTimer.text.toString())
    }

    @Test
    fun tappingTheConnectedViewDisconnectsAndALikeIsSent() {
        val main = connectedMain()
        // A dislike for nl-1 is sent first, which the test relies on to move the optimal choice
        // away from nl-1.
        api("v0/server/score", "serverId" to "nl-1", "type" to "dislike")
        main.binding.lottieConnect.performClick()
        waitFor { main.mService!!.state == State.DISABLED && main.binding.clLastVpnConnectionLikeUnlike.translationY == 0f }
        main.binding.imgIcoLike.performClick()
        // The like evens out the dislike, which gives the optimal choice back to the first server.
        waitFor { api("v0/servers/optimal")["data"].asJsonObject["connectionInfo"].asJsonObject["_id"].asString == "nl-1" }
    }

    @Test
    fun withoutOptimalServerAFreeOneIsUsedAndWithNoneGoPremiumShows() {
        val main = startMain()
        waitFor { main.serverWithLocationResponse != null }
        main.serverWithLocationResponse = null
        val data = main.serversData!!.data!!
        // copy is shallow, but filter below builds a new list, so all keeps the original
        // categories and countries for the restore.
        val all = data.copy()
        // With only the Premium category, no countries and no location response, there is no free
        // server to pick, so connecting must show the go-premium prompt.
        data.categories = data.categories!!.filter { it!!.name == "Premium" }.toMutableList()
        data.countries = null
        main.binding.lottieConnect.performClick()
        assertEquals(app.getString(R.string.vpn_failure_text_3), main.binding.txtVpnFailureText.text.toString())
        assertEquals(View.VISIBLE, main.binding.txtGoPremium.visibility)
        main.binding.txtGoPremium.performClick()
        assertEquals(PremiumSliderActivity::class.java.name, nextStarted(main)!!.component!!.className)
        main.serversData!!.data = all
        main.binding.lottieConnect.performClick()
        waitFor { main.mService?.state == State.CONNECTED }
        // With no optimal server known, either free server may be chosen; the gateway's first
        // label names it.
        assertTrue(main.mService!!.profile!!.gateway!!.substringBefore('.') in setOf("nl-1", "ca-1"))
    }
}
