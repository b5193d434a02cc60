/*
 * Robolectric tests that drive the account screens against the local backend: registering and
 * signing in, the account page and its device list, logging out, changing the password and
 * resetting it from a link. loginDevice runs the splash until it finishes, so the device is known
 * to the server before any account call. signIn fills the form, presses sign in or register, and
 * waits until the screen either finishes or shows an error. The results are checked through screen
 * text, toasts, started intents and the shared PreferencesHelper.
 */
package com.soldemex.appx

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import com.soldemex.appx.ui.change_password.ChangePasswordActivity
import com.soldemex.appx.ui.linked_devices.LinkedDevicesActivity
import com.soldemex.appx.ui.main.MainActivity
import com.soldemex.appx.ui.my_account.MyAccountActivity
import com.soldemex.appx.ui.reset_password.ResetPasswordActivity
import com.soldemex.appx.ui.signin.SignInActivity
import com.soldemex.appx.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class AccountTest : AppTestCase() {
    private val mail = "ana@example.com"

    private fun loginDevice() {
        pref.privacyAccept = true
        val splash = start(SplashActivity::class.java)
        waitFor { splash.isFinishing }
        // Pops the intent the splash started, so a later nextStarted call doesn't read it by
        // mistake.
        nextStarted(splash)
    }

    /**
     * A type of "home" makes a successful sign-in open MainActivity. Without a type, the screen
     * just finishes.
     */
    private fun signIn(password: String, register: Boolean = false, type: String? = null): SignInActivity {
        val a = start(SignInActivity::class.java, Intent(app, SignInActivity::class.java).putExtra("type", type))
        a.binding.edtMail.setText(mail)
        a.binding.edtPassword.setText(password)
        (if (register) a.binding.btnRegister else a.binding.btnSignIn).performClick()
        // Waiting on either condition lets the helper return on both success and rejection.
        waitFor { a.isFinishing || a.binding.txtError.text.isNotEmpty() }
        return a
    }

    /**
     * Device login followed by registering with "secret1". The test fails here if registering
     * doesn't finish the screen.
     */
    private fun registered() = loginDevice().also { assertTrue(signIn("secret1", register = true).isFinishing) }

    @Test
    fun registersThenSignsInAndFromHomeOpensMain() {
        loginDevice()
        val registering = signIn("secret1", register = true)
        assertTrue(registering.isFinishing)
        // Registering with no type starts no further screen.
        assertNull(nextStarted(registering))
        assertEquals(mail, pref.mail)
        val rejected = signIn("wrong", type = "home")
        assertEquals("Wrong email or password", rejected.binding.txtError.text.toString())
        assertFalse(rejected.isFinishing)
        val home = signIn("secret1", type = "home")
        assertTrue(home.isFinishing)
        assertEquals(MainActivity::class.java.name, nextStarted(home)!!.component!!.className)
    }

    @Test
    fun myAccountShowsTheAccountListsDevicesAndLogsOut() {
        registered()
        startMain()
        waitFor { pref.devices.isNotEmpty() }
        val account = start(MyAccountActivity::class.java)
        assertEquals(mail, account.binding.txtEmail.text.toString())
        // Exactly one device is linked after a single main start: the wait above filled
        // pref.devices.
        assertEquals("1 of 5 devices", account.binding.txtSOfSDevices.text.toString())
        assertEquals("Free", account.binding.txtAccountType.text.toString())
        account.binding.clManage.performClick()
        // Opens the device list from the intent that the manage row started.
        val devices = start(LinkedDevicesActivity::class.java, nextStarted(account)!!)
        waitFor { devices.binding.llDevices.childCount > 0 }
        assertEquals(1, devices.binding.llDevices.childCount)
        // A device row begins with the device's server id followed by " / android".
        assertTrue((devices.binding.llDevices.getChildAt(0) as TextView).text.startsWith("${pref.serverDeviceId} / android"))
        account.binding.slLogoutOrLogin.performClick()
        // The logout has already emptied the stored mail by the time the click returns.
        assertEquals("", pref.mail)
        val signIn = nextStarted(account)!!
        assertEquals(SignInActivity::class.java.name, signIn.component!!.className)
        assertEquals("home", signIn.getStringExtra("type"))
        assertTrue(signIn("secret1", type = "home").isFinishing)
    }

    @Test
    fun changeButtonEnabledOnlyForTheSavedOldPasswordAndAgreeingNewOnes() {
        pref.password = "secret1"
        val screen = start(ChangePasswordActivity::class.java)
        assertFalse(screen.binding.slChangePassword.isClickable)
        // Each row holds the old, new and repeated password and whether the button should be
        // clickable. Only the saved old password together with two equal, non-empty new ones
        // enables it.
        listOf(
            listOf("secret1", "newpass", "newpass", true),
            listOf("wrong12", "newpass", "newpass", false),
            listOf("secret1", "newpass", "newpas2", false),
            listOf("secret1", "", "", false),
        ).forEach { (old, new, repeat, enabled) ->
            screen.binding.edtOldPassword.setText(old as String)
            screen.binding.edtNewPassword.setText(new as String)
            screen.binding.edtRepeatNewPassword.setText(repeat as String)
            assertEquals("$old/$new/$repeat", enabled, screen.binding.slChangePassword.isClickable)
        }
    }

    @Test
    fun changedPasswordIsSentAndSignsInWhileARejectedOneFails() {
        registered()
        // Saves `old` as the local password so the button enables, confirms the dialog, and then
        // waits for a toast newer than the count taken before the click.
        fun change(old: String): String {
            pref.password = old
            val screen = start(ChangePasswordActivity::class.java)
            val toasts = ShadowToast.shownToastCount()
            screen.binding.edtOldPassword.setText(old)
            screen.binding.edtNewPassword.setText("secret2")
            screen.binding.edtRepeatNewPassword.setText("secret2")
            screen.binding.slChangePassword.performClick()
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { ShadowToast.shownToastCount() > toasts }
            return ShadowToast.getTextOfLatestToast()
        }
        // "stale12" passes the on-screen check because it was just saved, but the account's
        // password is "secret1", so the server answers Failed.
        assertEquals("Failed", change("stale12"))
        assertEquals("Success", change("secret1"))
        // Signing in with the new password proves the server stored it.
        assertTrue(signIn("secret2").isFinishing)
    }

    @Test
    fun resetLinkSetsTheNewPasswordAndABadTokenFails() {
        registered()
        fun reset(token: String): String {
            val intent = Intent(app, ResetPasswordActivity::class.java).putExtra("token", token).putExtra("mail", mail)
            val screen = start(ResetPasswordActivity::class.java, intent)
            screen.binding.edtNewPassword.setText("fresh99")
            screen.binding.btnSend.performClick()
            waitFor { screen.binding.txtResult.text.isNotEmpty() }
            return screen.binding.txtResult.text.toString()
        }
        // A token the backend never issued must fail. The one from issueResetToken must succeed,
        // after which the new password signs in.
        assertEquals("Failed", reset("bad-token"))
        assertEquals("Success", reset(backend.issueResetToken(mail)))
        assertTrue(signIn("fresh99").isFinishing)
    }
}
