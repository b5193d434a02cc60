/*
 * Both buttons read the same two fields and send them, sign-in through
 * SplashViewModel.loginPassword and register through SignupViewModel.register, and both answers go
 * to onAnswer. On success the mail, password and any access token are saved in pref before the
 * screen closes; on failure the screen stays with an error text.
 */
package com.soldemex.appx.ui.signin

import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivitySignInBinding
import com.soldemex.appx.model.LoginResponse
import com.soldemex.appx.ui.main.MainActivity
import com.soldemex.appx.ui.signup.SignupViewModel
import com.soldemex.appx.ui.splash.SplashViewModel
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.start
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Signs in or registers with mail and password; a rejection shows its message. Started with
 * extra type=home (after logout) it opens the main screen on success.
 */
class SignInActivity : BaseActivity<SplashViewModel, ActivitySignInBinding>() {

    val splashViewModel: SplashViewModel by viewModel()
    /**
     * Registration uses a second injected view model, not the one passed to setViewModel.
     */
    val signupViewModel: SignupViewModel by viewModel()

    override fun getViewModel(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_sign_in

    override fun onCreatedFinished() {
        setViewModel(splashViewModel)
        binding.btnSignIn.clickListener {
            val mail = binding.edtMail.text.toString()
            val password = binding.edtPassword.text.toString()
            // mail and password are captured at tap time, so the values saved later are the ones
            // sent even if the fields change meanwhile.
            viewModel.loginPassword(mail, password) { onAnswer(mail, password, it) }
        }
        binding.btnRegister.clickListener {
            val mail = binding.edtMail.text.toString()
            val password = binding.edtPassword.text.toString()
            signupViewModel.register(mail, password) { onAnswer(mail, password, it) }
        }
    }

    private fun onAnswer(mail: String, password: String, response: LoginResponse?) {
        // A null response or a success that is not true counts as failure; the server's message is
        // shown, else the signin_failed string.
        if (response?.success != true) {
            binding.txtError.text = response?.message ?: getString(R.string.signin_failed)
            return
        }
        pref.mail = mail
        pref.password = password
        // A missing token keeps the previous pref.accessToken.
        response.data?.accessToken?.let { pref.accessToken = it }
        // Without type=home the screen just finishes and returns to whatever started it.
        if (intent.getStringExtra("type") == "home") start(MainActivity::class.java)
        finish()
    }
}
