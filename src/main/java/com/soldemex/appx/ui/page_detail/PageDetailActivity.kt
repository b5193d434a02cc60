/*
 * Shows one WebView page chosen from the start intent, under a title and with a back button.
 */
package com.soldemex.appx.ui.page_detail

import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivityPageDetailBinding
import com.soldemex.appx.util.clickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows extra "title" and a page: extra "page" is an asset key, otherwise extra "url" is loaded.
 */
class PageDetailActivity : BaseActivity<PageDetailViewModel, ActivityPageDetailBinding>() {

    val pageDetailViewModel: PageDetailViewModel by viewModel()

    override fun getViewModel(): Class<PageDetailViewModel> = PageDetailViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_page_detail

    override fun onCreatedFinished() {
        setViewModel(pageDetailViewModel)
        binding.txtTitle.text = intent.getStringExtra("title")
        val page = intent.getStringExtra("page")
        if (!page.isNullOrEmpty()) {
            binding.webView.loadUrl("file:///android_asset/$page.html")
        } else {
            // With neither extra the WebView loads nothing.
            intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
        }
        binding.imgBack.clickListener { onBackPressed() }
    }
}
