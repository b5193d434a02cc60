/*
 * Runs the splash screen under five starting conditions: a first start, no network, an unreachable
 * backend, a password-reset link and a login-page extra. Each test starts SplashActivity and waits
 * for it either to finish or to show a dialog. It then checks the launched activity, the dialog
 * title, or the stored token and device id.
 */
package com.soldemex.appx

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.SystemClock
import com.soldemex.appx.ui.main.MainActivity
import com.soldemex.appx.ui.privacy_come_first.PrivacyComeFirstActivity
import com.soldemex.appx.ui.reset_password.ResetPasswordActivity
import com.soldemex.appx.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class StartTest : AppTestCase() {
    @Test
    fun firstStartLogsTheDeviceInAndOpensMainWithThePrivacyScreen() {
        val splash = start(SplashActivity::class.java)
        waitFor { splash.isFinishing }
        // Splash launches two activities; collecting both into a set leaves their launch order
        // unchecked.
        val opened = setOf(nextStarted(splash)!!.component!!.className, nextStarted(splash)!!.component!!.className)
        assertEquals(setOf(MainActivity::class.java.name, PrivacyComeFirstActivity::class.java.name), opened)
        assertTrue(pref.accessToken.isNotEmpty())
        assertEquals("A1B2C3D4E5", pref.deviceId)
    }

    /**
     * Waits, with a limit of 30 passed to waitFor, for any dialog to appear. It then checks the
     * title and that splash launched no activity while the dialog shows.
     */
    private fun dialogOf(splash: SplashActivity, title: String): AlertDialog {
        waitFor(30) { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(title, shadowOf(dialog).title)
        assertEquals(null, nextStarted(splash))
        return dialog
    }

    @Test
    fun offlineShowsNoInternetDialogWhoseOkClosesTheApp() {
        // Clearing the active network makes ConnectivityManager report the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val splash = start(SplashActivity::class.java)
        dialogOf(splash, "No Internet Connection").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { splash.isFinishing }
    }

    @Test
    fun unreachableBackendShowsLoginFailedAfterTheRetries() {
        backend.stop()
        val began = SystemClock.uptimeMillis()
        val splash = start(SplashActivity::class.java)
        dialogOf(splash, "Login failed")
        // Five login attempts in total are expected before the failure dialog appears.
        assertEquals(5, splash.splashViewModel.loginCount)
        // At least 16 s of uptime must pass, so the retries are spaced out rather than fired back
        // to back.
        assertTrue(SystemClock.uptimeMillis() - began >= 16000)
    }

    @Test
    fun resetPasswordLinkOpensResetScreenWithTokenAndMail() {
        // The token and mail come from the link's query parameters and must reach
        // ResetPasswordActivity unchanged as extras.
        val link = Uri.parse("https://api.appbackend.example/resetPassword?token=T1&mail=a@b.c")
        val splash = start(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link, app, SplashActivity::class.java))
        // peek leaves the intent pending, so nextStarted below can still take it.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val reset = nextStarted(splash)!!
        assertEquals(ResetPasswordActivity::class.java.name, reset.component!!.className)
        assertEquals(listOf("T1", "a@b.c"), listOf(reset.getStringExtra("token"), reset.getStringExtra("mail")))
    }

    @Test
    fun loginPageExtraLogsInAgainAndOpensMain() {
        pref.privacyAccept = true
        // A stale token is seeded so the assertion below can prove that a fresh login replaced it.
        pref.accessToken = "stale"
        val splash = start(SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("next", "login_page"))
        waitFor { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted(splash)!!.component!!.className)
        assertNotEquals("stale", pref.accessToken)
        // An empty data string with another extra logs in as a plain start does.
        val other = start(SplashActivity::class.java, Intent(app, SplashActivity::class.java).setData(Uri.parse("")).putExtra("next", "home"))
        waitFor { other.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted(other)!!.component!!.className)
    }
}
