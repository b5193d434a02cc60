/*
 * Robolectric tests for the information screens: the about rows, page detail, question rows, the
 * welcome share, the icon choice in settings and the speed test. pageOf checks that an intent
 * targets PageDetailActivity and that its "<page>.html" asset exists, then returns its title and
 * page extras for comparison. Each test starts its screen with a fresh intent and reads what it
 * launched with nextStarted.
 */
package com.soldemex.appx

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import com.soldemex.appx.ui.about_us.AboutUsActivity
import com.soldemex.appx.ui.page_detail.PageDetailActivity
import com.soldemex.appx.ui.question.QuestionActivity
import com.soldemex.appx.ui.settings.APPICON
import com.soldemex.appx.ui.settings.SettingsActivity
import com.soldemex.appx.ui.speed_test.SpeedTestActivity
import com.soldemex.appx.ui.splash.SplashActivity
import com.soldemex.appx.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class InfoTest : AppTestCase() {
    private fun pageOf(intent: Intent?): List<String?> {
        assertEquals(PageDetailActivity::class.java.name, intent!!.component!!.className)
        // Opening the asset throws if the file is missing, which fails the test. It is closed at
        // once because only its existence matters.
        app.assets.open("${intent.getStringExtra("page")}.html").close()
        return listOf(intent.getStringExtra("title"), intent.getStringExtra("page"))
    }

    @Test
    fun aboutRowsOpenTheirPages() {
        val about = start(AboutUsActivity::class.java)
        val b = about.binding
        val titles = listOf(R.string.what_is_a_vpn, R.string.what_can_i_do_with_a_vpn, R.string.what_services_can_i_access_with_a_vpn, R.string.why_do_i_need_soldemex, R.string.is_soldemex_free)
        listOf(b.clRow1, b.clRow2, b.clRow3, b.clRow4, b.clRow5).forEachIndexed { i, row ->
            row.performClick()
            // Row i, counted from 0, maps to page HowSecurenetWorkh(i+1); for example, the third
            // row opens HowSecurenetWorkh3 under its matching title.
            assertEquals(listOf(app.getString(titles[i]), "HowSecurenetWorkh${i + 1}"), pageOf(nextStarted(about)))
        }
    }

    @Test
    fun pageDetailShowsTitleAndLoadsTheAssetPage() {
        val intent = Intent(app, PageDetailActivity::class.java).putExtra("title", "T").putExtra("page", "HowSecurenetWorkh3")
        val page = start(PageDetailActivity::class.java, intent)
        assertEquals("T", page.binding.txtTitle.text.toString())
        assertEquals("file:///android_asset/HowSecurenetWorkh3.html", shadowOf(page.binding.webView).lastLoadedUrl)
    }

    @Test
    fun lightIconChosenInSettingsIsEnabledAtTheNextStart() {
        // The radio button only stores APPICON.LIGHT. The aliases are switched by the splash at
        // the next start.
        start(SettingsActivity::class.java).binding.rbLight.performClick()
        assertEquals(APPICON.LIGHT, pref.appIcon)
        start(SplashActivity::class.java)
        // Reads each alias's enabled state by its full class name under the package's ui.splash
        // path.
        val state = { alias: String -> app.packageManager.getComponentEnabledSetting(ComponentName(app.packageName, "${app.packageName}.ui.splash.$alias")) }
        assertEquals(listOf(COMPONENT_ENABLED_STATE_ENABLED, COMPONENT_ENABLED_STATE_DISABLED), listOf(state("LightIconAlias"), state("DarkIconAlias")))
    }

    @Test
    fun speedTestDownloadsFromTheBackendAndShowsTheResult() {
        val b = start(SpeedTestActivity::class.java).binding
        b.btnStart.performClick()
        // The start button is enabled again only when the test has finished.
        waitFor { b.btnStart.isEnabled }
        // The result text is passed as the assertion message, so a failure shows what was
        // displayed. Both a dot and a comma are accepted as the decimal mark.
        assertTrue(b.txtResult.text.toString(), b.txtResult.text.matches(Regex("Download: [0-9.,]+ Mbit/s")))
        assertEquals(100, b.progressBar.progress)
    }

    @Test
    fun questionRowOpensItsPage() {
        val question = start(QuestionActivity::class.java)
        question.binding.txtRow3.performClick()
        // The third question row opens the fifth about page, HowSecurenetWorkh5.
        assertEquals(listOf(app.getString(R.string.is_soldemex_free), "HowSecurenetWorkh5"), pageOf(nextStarted(question)))
    }

    @Test
    fun welcomeShareOpensAChooserWithTheShareText() {
        val welcome = start(WelcomeActivity::class.java)
        welcome.binding.btnShare.performClick()
        val chooser = nextStarted(welcome)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Pulls the wrapped send intent out of the chooser to check its text.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(app.getString(R.string.welcome_share_text), send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
