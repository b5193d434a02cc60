/*
 * Robolectric tests for the premium screens, each of which waits until premiumSkuList holds four
 * products from the test billing client before checking prices. They cover the trial text on the
 * slider, yearly, monthly and per-month prices, links to the terms pages, and restoring a
 * purchase. Restore either reaches the server, which then reports package BW2 on the home call, or
 * shows an alert when nothing was bought. Prices appear in dollars, with the yearly product at
 * $71.99.
 */
package com.soldemex.appx

import com.android.billingclient.api.BillingClient
import com.soldemex.appx.ui.boost.BoostActivity
import com.soldemex.appx.ui.page_detail.PageDetailActivity
import com.soldemex.appx.ui.premium_1.Premium1Activity
import com.soldemex.appx.ui.premium_2.Premium2Activity
import com.soldemex.appx.ui.premium_3.Premium3Activity
import com.soldemex.appx.ui.premium_slider.PremiumSliderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class PremiumTest : AppTestCase() {
    @Test
    fun sliderShowsTrialAndMonthlyPriceAndUnpaidSubscribeAnswers1001() {
        val s = start(PremiumSliderActivity::class.java)
        waitFor { s.premiumSkuList.size == 4 }
        // The trial period is shown as the raw period string "P7D".
        assertEquals("Start your P7D day free trial", s.binding.txtTitle.text.toString())
        assertEquals("then $9.99 per month", s.binding.txtContent.text.toString())
        s.binding.slSubscribeNow.performClick()
        // Subscribing without completing a purchase ends the slider with result 1001.
        waitFor { shadowOf(s).resultCode == 1001 }
    }

    @Test
    fun premium1ShowsYearlyPriceAndItsLinksOpenPageDetail() {
        val p = start(Premium1Activity::class.java)
        waitFor { p.premiumSkuList.size == 4 }
        assertEquals("$71.99 / year", p.binding.txtPrice.text.toString())
        assertEquals("$179.97", p.binding.txtDiscountPrice.text.toString())
        listOf(p.binding.txtSubscriptionTerms, p.binding.txtPrivacy, p.binding.txtTermsOfUse).forEach { it.performClick() }
        // Drains every intent the three links started until nextStarted returns null. Their order
        // isn't checked, so the titles are compared as a set.
        val opened = generateSequence { nextStarted(p) }.toList()
        assertTrue(opened.all { it.component!!.className == PageDetailActivity::class.java.name })
        assertEquals(setOf("Android Subscriptions", "Privacy Policy", "Terms of Service"), opened.map { it.getStringExtra("title") }.toSet())
    }

    @Test
    fun premium2RestoresATestPurchaseThroughTheServer() {
        startMain()
        // The stored test purchase "yearly" is what restore finds and sends to the server.
        BillingClient.addTestPurchase("yearly", "token-1")
        val p = start(Premium2Activity::class.java)
        waitFor { p.premiumSkuList.size == 4 }
        assertEquals("$9.99 / month", p.binding.txtMontlyPrice.text.toString())
        assertEquals("$71.99 / year", p.binding.txtYearlyPrice.text.toString())
        // $71.99 spread over 12 months rounds to $6.00 a month.
        assertTrue(p.binding.txtSSAtSPerMonthSaveS.text.startsWith("12 months at $6.00 per month"))
        p.binding.txtRestore.performClick()
        waitFor { p.isFinishing }
        assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast())
        // The server now reports package BW2 for this device's token.
        assertEquals("BW2", api("v0/home")["data"].asJsonObject["package"].asString)
    }

    @Test
    fun premium3ShowsPricesAndRestoreWithNothingBoughtAlerts() {
        val p = start(Premium3Activity::class.java)
        waitFor { p.premiumSkuList.size == 4 }
        assertEquals("$9.99 / month", p.binding.txtMontly.text.toString())
        assertEquals("$71.99 / year", p.binding.txtYearlyPrice.text.toString())
        assertEquals("$7.20 / month", p.binding.txtYearlyDiscount.text.toString())
        p.binding.txtRestore.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // With no stored test purchase, restore shows this alert.
        assertEquals("Your past purchases could not be restored.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun boostShowsItsPriceAndItsLinksOpenAssetPages() {
        val b = start(BoostActivity::class.java)
        waitFor { b.premiumSkuList.size == 4 }
        assertEquals("1 month $4.99", b.binding.txtOneMonthlyPrice.text.toString())
        assertEquals(listOf("Android Subscriptions", "Privacy Policy", "Terms of Service"),
            listOf(b.binding.txtSubscriptionTerms, b.binding.txtPrivacy, b.binding.txtTermsOfUse).map {
                it.performClick()
                val page = nextStarted(b)!!
                // Each link's page must exist as an asset, or opening it throws.
                app.assets.open(page.getStringExtra("page") + ".html").close()
                page.getStringExtra("title")
            })
    }
}
