/*
 * Two radio buttons mirror and set the stored launcher icon choice in pref.
 */
package com.soldemex.appx.ui.settings

import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivitySettingsBinding
import com.soldemex.appx.util.clickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Chooses the dark or light launcher icon; the splash applies it at the next start.
 */
class SettingsActivity : BaseActivity<SettingsViewModel, ActivitySettingsBinding>() {

    val settingsViewModel: SettingsViewModel by viewModel()

    override fun getViewModel(): Class<SettingsViewModel> = SettingsViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_settings

    override fun onCreatedFinished() {
        setViewModel(settingsViewModel)
        // Any stored value other than DARK checks the light button.
        val dark = pref.appIcon == APPICON.DARK
        binding.rbDark.isChecked = dark
        binding.rbLight.isChecked = !dark
        // A tap only stores the choice; nothing here switches the icon itself.
        binding.rbDark.clickListener { pref.appIcon = APPICON.DARK }
        binding.rbLight.clickListener { pref.appIcon = APPICON.LIGHT }
        binding.imgBack.clickListener { onBackPressed() }
    }
}
