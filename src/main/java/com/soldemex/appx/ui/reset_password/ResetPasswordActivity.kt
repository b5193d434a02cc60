/*
 * Reads token and mail once from the start intent, then each Send tap posts them with the typed
 * password and shows a success or failure text.
 */
package com.soldemex.appx.ui.reset_password

import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivityResetPasswordBinding
import com.soldemex.appx.util.clickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Opened by the reset deep link with extras "token" and "mail"; sends the new password.
 */
class ResetPasswordActivity : BaseActivity<ResetPasswordViewModel, ActivityResetPasswordBinding>() {

    val resetPasswordViewModel: ResetPasswordViewModel by viewModel()

    override fun getViewModel(): Class<ResetPasswordViewModel> = ResetPasswordViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_reset_password

    override fun onCreatedFinished() {
        setViewModel(resetPasswordViewModel)
        // Missing extras are not checked here; the request still goes out and the server's answer
        // decides.
        val token = intent.getStringExtra("token") ?: ""
        val mail = intent.getStringExtra("mail") ?: ""
        binding.btnSend.clickListener {
            // The password is read at tap time, and the callback gets true only when the answer
            // parses with success true.
            viewModel.resetPassword(token, mail, binding.edtNewPassword.text.toString()) {
                binding.txtResult.text = getString(if (it) R.string.success else R.string.failed)
            }
        }
        binding.imgBack.clickListener { onBackPressed() }
    }
}
