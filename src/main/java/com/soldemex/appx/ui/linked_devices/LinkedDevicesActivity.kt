/*
 * Asks MainViewModel for the account's devices and rebuilds a plain TextView list from each
 * answer.
 */
package com.soldemex.appx.ui.linked_devices

import android.widget.TextView
import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivityLinkedDevicesBinding
import com.soldemex.appx.ui.main.MainViewModel
import com.soldemex.appx.util.clickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the account's devices, one "id / name" row each.
 */
class LinkedDevicesActivity : BaseActivity<MainViewModel, ActivityLinkedDevicesBinding>() {

    val mainViewModel: MainViewModel by viewModel()

    override fun getViewModel(): Class<MainViewModel> = MainViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_linked_devices

    override fun onCreatedFinished() {
        // Registers the injected model before viewModel is used below.
        setViewModel(mainViewModel)
        binding.imgBack.clickListener { onBackPressed() }
        // Rows are cleared on each answer, so a repeated answer never duplicates entries; a null
        // response or data leaves the list empty.
        viewModel.getDevices { response ->
            binding.llDevices.removeAllViews()
            // A null id or name is printed as the text null by the string template.
            response?.data?.forEach { device ->
                binding.llDevices.addView(TextView(this).apply { text = "${device.id} / ${device.name}" })
            }
        }
    }
}
