/*
 * Shows the about screen. Each of the five rows calls startPage with a localized title and a fixed
 * key, and the back image acts like the system back button. The Koin view model is handed to the
 * base class in onCreatedFinished, which BaseActivity calls after the binding exists.
 */
package com.soldemex.appx.ui.about_us

import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivtyAboutUsBinding
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.startPage
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutUsActivity  : BaseActivity<AboutUsViewModel, ActivtyAboutUsBinding>() {

    /**
     * Koin resolves this lazily on first access, which happens in onCreatedFinished.
     */
    val aboutUsViewModel: AboutUsViewModel by viewModel()

    override fun getLayoutRes(): Int {
        return R.layout.activty_about_us
    }

    /**
     * Only the class is returned; the instance itself comes from Koin through aboutUsViewModel.
     */
    override fun getViewModel(): Class<AboutUsViewModel> {
        return AboutUsViewModel::class.java

    }

    override fun onCreatedFinished() {

        // This must run before anything reads viewModel, because the base class leaves it
        // uninitialized.
        viewModel = aboutUsViewModel

        binding.clRow1.clickListener {
            val aboutTitle = getString(R.string.what_is_a_vpn)
            // The title string is resolved on each click; the key is passed to startPage
            // unchanged.
            startPage(aboutTitle, "HowSecurenetWorkh1")
        }

        binding.clRow2.clickListener {
            val aboutTitle = getString(R.string.what_can_i_do_with_a_vpn)
            startPage(aboutTitle, "HowSecurenetWorkh2")
        }

        binding.clRow3.clickListener {
            val aboutTitle = getString(R.string.what_services_can_i_access_with_a_vpn)
            startPage(aboutTitle, "HowSecurenetWorkh3")
        }

        binding.clRow4.clickListener {
            val aboutTitle = getString(R.string.why_do_i_need_soldemex)
            startPage(aboutTitle, "HowSecurenetWorkh4")
        }

        binding.clRow5.clickListener {
            val aboutTitle = getString(R.string.is_soldemex_free)
            startPage(aboutTitle, "HowSecurenetWorkh5")
        }

        binding.imgBack.clickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so the left_to_right and right_to_left animations apply
        // to the finishing transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
}
