/*
 * Screen with a share button that sends a fixed text through the system chooser, and a back
 * button.
 */
package com.soldemex.appx.ui.welcome

import android.content.Intent
import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivityWelcomeBinding
import com.soldemex.appx.util.clickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeActivity : BaseActivity<WelcomeViewModel, ActivityWelcomeBinding>() {

    val welcomeViewModel: WelcomeViewModel by viewModel()

    override fun getViewModel(): Class<WelcomeViewModel> = WelcomeViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_welcome

    override fun onCreatedFinished() {
        setViewModel(welcomeViewModel)
        binding.btnShare.clickListener {
            // A plain-text ACTION_SEND with the share text from resources.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.welcome_share_text))
            // The chooser lets the user pick a receiving app on each share instead of using a
            // default.
            startActivity(Intent.createChooser(send, getString(R.string.welcome_share)))
        }
        binding.imgBack.clickListener { onBackPressed() }
    }
}
