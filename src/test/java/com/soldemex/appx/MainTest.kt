/*
 * Robolectric tests for the main screen: loading the servers and the optimal server, storing home
 * data in prefs, choosing a server from the list and handing the result back, rebinding adapter
 * rows, and the drawer and top-bar navigation. views flattens a view tree depth-first, the root
 * first, so the tests can find rows by id without knowing the layout. Server choices are sent back
 * to main with receiveResult, as the system would deliver them, and their result codes decide what
 * main does next.
 */
package com.soldemex.appx

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.soldemex.appx.model.PREMIUM_TYPE
import com.soldemex.appx.ui.about_us.AboutUsActivity
import androidx.recyclerview.widget.RecyclerView
import com.soldemex.appx.ui.main.MainActivity
import com.soldemex.appx.ui.main.servers.CategoryAdapter
import com.soldemex.appx.ui.main.servers.ServerAdapter
import com.soldemex.appx.ui.my_account.MyAccountActivity
import com.soldemex.appx.ui.premium_3.Premium3Activity
import com.soldemex.appx.ui.premium_slider.PremiumSliderActivity
import com.soldemex.appx.ui.question.QuestionActivity
import com.soldemex.appx.ui.server_locations.ServerLocationsActivity
import com.soldemex.appx.ui.settings.SettingsActivity
import com.soldemex.appx.ui.signin.SignInActivity
import com.soldemex.appx.ui.speed_test.SpeedTestActivity
import com.soldemex.appx.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.strongswan.android.logic.VpnStateService.State

class MainTest : AppTestCase() {
    /**
     * For example, a group holding two leaf views gives [group, first leaf, second leaf]. A leaf
     * alone gives just itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun mainLoadsTheServersAndTheOptimalServer() {
        val main = startMain()
        // The optimal server arrives separately from the server list, which startMain has already
        // waited for.
        waitFor { main.serverWithLocationResponse != null }
        assertEquals("nl-1", main.serverWithLocationResponse!!.data!!.connectionInfo!!._id)
        assertEquals(listOf("Free", "Premium", "Streaming"), main.serversData!!.data!!.categories!!.map { it!!.name })
        assertTrue(main.binding.lottieConnect.isClickable)
    }

    @Test
    fun homeDataOfARegisteredPremiumUserGoesIntoPrefsAndTheDrawerShowsTheAccount() {
        startMain()
        // Registers through the API, bound to this device's server id, and stores the returned
        // token, so the next main screen loads as a registered user.
        pref.accessToken = api("v0/user/register", "email" to "ann@example.com", "password" to "secret1", "deviceId" to pref.serverDeviceId)["data"].asJsonObject["accessToken"].asString
        BillingClient.addTestPurchase("monthly", "t1")
        val main = start(MainActivity::class.java)
        main.binding.leftDrawerMenu.llRestore.performClick()
        // The restore flow finishes this main screen once the purchase has been handled.
        waitFor { main.isFinishing }
        // The restore's screen already stored the mail; the package comes with the next home data.
        val drawer = start(MainActivity::class.java).also { waitFor { pref.premiumType == PREMIUM_TYPE.BW2 && pref.devices.isNotEmpty() } }.binding.leftDrawerMenu
        assertEquals("ann@example.com", pref.mail)
        // The stored expiry is a string of milliseconds that must exceed 29 days, 2,505,600,000
        // ms.
        assertTrue(pref.expireTime.toLong() > 29 * 86_400_000L)
        // The device list holds exactly this device's server id.
        assertEquals(setOf(pref.serverDeviceId), pref.devices)
        // A signed-in user sees the account block in the drawer and no login row.
        assertEquals(View.VISIBLE, drawer.clLoginSuccess.visibility)
        assertEquals(View.GONE, drawer.slDrawerLogin.visibility)
    }

    @Test
    fun serverListShowsTheCategoriesAndReturnsTheChoiceToMain() {
        var main = startMain().also { waitFor { it.serverWithLocationResponse != null } }
        // Connects to the optimal server first, so that the later choices switch away from a live
        // tunnel.
        main.binding.lottieConnect.performClick()
        waitFor { main.binding.txtCurrentVpnServerName.text.toString() == "Netherlands Amsterdam" }
        // Opens the server list from the world icon and checks the four section titles. It then
        // finds the row by title and waits until its photo has loaded. Three clicks follow: after
        // the second the connect bar is hidden again, and after the third it shows with the row
        // checked. Pressing connect finishes the list, its result is delivered to main, and the
        // result code is returned.
        fun choose(name: String): Int {
            main.binding.imgIcoWorld.performClick()
            val request = nextStarted(main)!!
            val list = start(ServerLocationsActivity::class.java, request)
            waitFor { views(list.binding.recyclerCategories).any { it.id == R.id.cl_row_server_main } }
            assertEquals(listOf("Free", "Premium", "Streaming", "Countries"), views(list.binding.recyclerCategories)
                .filter { it.id == R.id.txt_row_categories_title }.map { (it as TextView).text.toString() })
            val row = views(list.binding.recyclerCategories).first { it.id == R.id.cl_row_server_main && it.findViewById<TextView>(R.id.txt_row_server_title).text == name }
            waitFor { row.findViewById<ImageView>(R.id.img_row_server_photo).drawable is BitmapDrawable }
            row.performClick()
            // The second click on the same row clears the selection.
            row.performClick()
            assertEquals(View.GONE, list.binding.slConnectTo.visibility)
            row.performClick()
            assertEquals(View.VISIBLE, list.binding.slConnectTo.visibility)
            assertEquals(R.drawable.ico_server_select, shadowOf(row.findViewById<ImageView>(R.id.img_check).drawable).createdFromResId)
            assertEquals("Connect to $name", list.binding.txtConnectTo.text.toString())
            list.binding.slConnectTo.performClick()
            assertTrue(list.isFinishing)
            shadowOf(main).receiveResult(request, shadowOf(list).resultCode, shadowOf(list).resultIntent)
            return shadowOf(list).resultCode
        }
        // Toronto answers 1000, and main then switches the tunnel to the Canadian gateway.
        assertEquals(1000, choose("Toronto"))
        // The Amsterdam tunnel is closed first, so its like card comes up.
        waitFor { main.mService?.profile?.gateway == "ca-1.gw.soldemex.example" && main.binding.txtCurrentVpnServerName.text.toString() == "Canada Toronto" &&
            main.binding.clLastVpnConnectionLikeUnlike.translationY == 0f }
        // Rotterdam answers 1001, which makes main open the premium slider instead of connecting.
        assertEquals(1001, choose("Rotterdam"))
        assertEquals(PremiumSliderActivity::class.java.name, nextStarted(main)!!.component!!.className)
        BillingClient.addTestPurchase("monthly", "t1")
        // After a test purchase, a new main screen waits for the BW2 type, and the same Tokyo
        // choice then answers 1000.
        main = start(MainActivity::class.java).also { waitFor { it.serversData != null && pref.premiumType == PREMIUM_TYPE.BW2 } }
        assertEquals(1000, choose("Tokyo"))
    }

    @Test
    fun rowsRebindIntoTheirOwnViews() {
        val main = startMain()
        main.binding.imgIcoWorld.performClick()
        val list = start(ServerLocationsActivity::class.java, nextStarted(main)!!)
        waitFor { views(list.binding.recyclerCategories).any { it.id == R.id.cl_row_server_main } }
        val parent = list.binding.recyclerCategories
        val categories = parent.adapter as CategoryAdapter
        // The second holder is created before the first is bound, so binding must write into the
        // first holder's own views and not into the newest one.
        val first = categories.onCreateViewHolder(parent, 0).also { categories.onCreateViewHolder(parent, 1) }
        categories.onBindViewHolder(first, 0)
        assertEquals("Free", first.itemView.findViewById<TextView>(R.id.txt_row_categories_title).text.toString())
        // The server adapter comes from the nested list inside the first category row on screen.
        val servers = parent.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_row_categories_servers).adapter as ServerAdapter
        val row = servers.onCreateViewHolder(parent, 0).also { servers.onCreateViewHolder(parent, 1) }
        servers.onBindViewHolder(row, 0)
        assertEquals("Amsterdam", row.itemView.findViewById<TextView>(R.id.txt_row_server_title).text.toString())
    }

    @Test
    fun drawerAndTopBarRowsOpenTheirScreens() {
        val main = startMain()
        val b = main.binding
        val d = b.leftDrawerMenu
        b.imgIcoMenu.performClick()
        assertTrue(b.drawerLayout.isDrawerOpen(Gravity.START))
        // Pairs each clickable view with the activity it must start. Each click is checked with
        // nextStarted straight after, so every intent is matched to its own view.
        listOf(
            b.imgIcoShare to WelcomeActivity::class.java, b.imgIcoSpeed to SpeedTestActivity::class.java,
            b.slBoost to Premium3Activity::class.java, b.imgIcoWorld to ServerLocationsActivity::class.java,
            b.slCurrentServer to ServerLocationsActivity::class.java, b.clOptimalLocation to ServerLocationsActivity::class.java,
            d.slDrawerLogin to SignInActivity::class.java, d.slDrawerPremium to PremiumSliderActivity::class.java,
            d.llMyAccount to MyAccountActivity::class.java, d.llSettings to SettingsActivity::class.java,
            d.llAboutSoldemex to AboutUsActivity::class.java, d.llQuestion to QuestionActivity::class.java
        ).forEach { (view, screen) ->
            view.performClick()
            assertEquals(screen.name, nextStarted(main)!!.component!!.className)
        }
        // Restoring with nothing bought shows the alert text from gecmis_satin_alma_yuklenemedi.
        d.llRestore.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(app.getString(R.string.gecmis_satin_alma_yuklenemedi), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // The reinstall row reports through a "Success" toast.
        d.llReinstall.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Success" }
    }
}
