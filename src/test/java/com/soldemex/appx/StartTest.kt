package com.soldemex.appx

import com.soldemex.appx.ui.main.MainActivity
import com.soldemex.appx.ui.privacy_come_first.PrivacyComeFirstActivity
import com.soldemex.appx.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTestCase() {
    @Test
    fun firstStartLogsTheDeviceInAndOpensMainWithThePrivacyScreen() {
        val splash = start(SplashActivity::class.java)
        waitFor { splash.isFinishing }
        val opened = setOf(nextStarted(splash)!!.component!!.className, nextStarted(splash)!!.component!!.className)
        assertEquals(setOf(MainActivity::class.java.name, PrivacyComeFirstActivity::class.java.name), opened)
        assertTrue(pref.accessToken.isNotEmpty())
        assertEquals("A1B2C3D4E5", pref.deviceId)
    }
}
