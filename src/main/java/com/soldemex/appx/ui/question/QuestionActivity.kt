/*
 * Menu screen where each of three rows opens startPage with a localized title and a page key, plus
 * a back button.
 */
package com.soldemex.appx.ui.question

import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivityQuestionBinding
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.startPage
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuestionActivity : BaseActivity<QuestionViewModel, ActivityQuestionBinding>() {

    val questionViewModel: QuestionViewModel by viewModel()

    override fun getViewModel(): Class<QuestionViewModel> = QuestionViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_question

    override fun onCreatedFinished() {
        setViewModel(questionViewModel)
        // Each title is read when the row is tapped, so it follows the current locale.
        binding.txtRow1.clickListener { startPage(getString(R.string.what_is_a_vpn), "HowSecurenetWorkh1") }
        binding.txtRow2.clickListener { startPage(getString(R.string.what_can_i_do_with_a_vpn), "HowSecurenetWorkh2") }
        binding.txtRow3.clickListener { startPage(getString(R.string.is_soldemex_free), "HowSecurenetWorkh5") }
        binding.imgBack.clickListener { onBackPressed() }
    }
}
