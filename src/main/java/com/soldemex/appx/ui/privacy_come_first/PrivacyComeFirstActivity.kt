/*
 * Shows the privacy consent screen. Accepting stores privacyAccept in pref and closes only this
 * screen. Declining, or pressing back, closes the whole task through finishAffinity. The policy
 * link opens startPage with the policy title and a key string.
 */
package com.soldemex.appx.ui.privacy_come_first

import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivityPrivacyComeFirstBinding
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.startPage
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacyComeFirstActivity :BaseActivity<PrivacyComeFirstViewModel, ActivityPrivacyComeFirstBinding>() {

    val privacyComeFirstViewModel: PrivacyComeFirstViewModel by viewModel()

    override fun getViewModel(): Class<PrivacyComeFirstViewModel>  = PrivacyComeFirstViewModel::class.java

    override fun getLayoutRes(): Int  = R.layout.activity_privacy_come_first
    
    override fun onCreatedFinished() {
        setViewModel(privacyComeFirstViewModel)
    
        //click:
        binding.slAcceptContinue.clickListener {
            pref.privacyAccept = true
            finish()
        }
    
        binding.txtDontAcceptAndQuit.clickListener {
           // Goes through the overridden onBackPressed below, so declining has the same effect as
           // the back key.
           onBackPressed()
        }
    
        binding.txtPrivacyPolicy.clickListener {
            startPage(getString(R.string.privacy_policy),"privacy_policy_blue")
        }
    }

    override fun onBackPressed() {
        finishAffinity() //uygulamayı kapat
    }
    
}
