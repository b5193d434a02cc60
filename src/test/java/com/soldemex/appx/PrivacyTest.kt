/*
 * Tests the privacy consent screen's three controls: accepting, declining, and the policy link.
 * Each test checks the stored consent flag, whether the screen finishes, or the intent it
 * launches.
 */
package com.soldemex.appx

import com.soldemex.appx.ui.page_detail.PageDetailActivity
import com.soldemex.appx.ui.privacy_come_first.PrivacyComeFirstActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PrivacyTest : AppTestCase() {
    private fun privacy() = start(PrivacyComeFirstActivity::class.java)

    @Test
    fun acceptStoresTheChoiceAndCloses() {
        val screen = privacy()
        screen.binding.slAcceptContinue.performClick()
        assertTrue(pref.privacyAccept && screen.isFinishing)
    }

    @Test
    fun declineQuitsWithoutAccepting() {
        val screen = privacy()
        screen.binding.txtDontAcceptAndQuit.performClick()
        assertTrue(screen.isFinishing)
        assertFalse(pref.privacyAccept)
    }

    @Test
    fun policyLinkOpensThePolicyPage() {
        val screen = privacy()
        screen.binding.txtPrivacyPolicy.performClick()
        // The !! fails the test if the click started nothing.
        val page = nextStarted(screen)!!
        assertEquals(PageDetailActivity::class.java.name, page.component!!.className)
        assertEquals(listOf("Privacy Policy", "privacy_policy_blue"), listOf(page.getStringExtra("title"), page.getStringExtra("page")))
        // Opening the asset checks that the page name passed in the extra matches a bundled HTML
        // file; a missing asset throws and fails the test.
        app.assets.open("privacy_policy_blue.html").close()
    }
}
