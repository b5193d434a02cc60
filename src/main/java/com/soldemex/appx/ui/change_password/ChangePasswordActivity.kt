/*
 * Keeps a change-password button disabled until the stored password matches the old-password field
 * and the two new-password fields agree and are non-empty, then confirms and submits the change.
 * Three text watchers copy each field into a property after every edit and call validControl,
 * which recomputes the button state from those three properties and pref.password. Pressing the
 * enabled button opens a progress dialog and then a confirmation dialog. Accepting calls
 * viewModel.changePassword, and its callbacks hide the progress dialog and show a success or
 * failure toast.
 */
package com.soldemex.appx.ui.change_password

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivityChangePasswordBinding
import com.soldemex.appx.util.clickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import www.sanju.motiontoast.MotionToast

class ChangePasswordActivity : BaseActivity<ChangePasswordViewModel, ActivityChangePasswordBinding>() {
    /**
     * Injected by Koin and handed to the base class's viewModel in onCreatedFinished, which the
     * confirmation dialog later calls.
     */
    val changePasswordViewModel: ChangePasswordViewModel by viewModel()
    /**
     * Each of these three holds its field's text only when it is longer than three characters, and
     * "" otherwise.
     */
    var oldPassword = ""
    var newPassword = ""
    var repeatNewPassword = ""

    override fun onCreatedFinished() {
        // The confirmation dialog's accept handler reaches the request through the base viewModel,
        // so it must point at the injected instance.
        viewModel = changePasswordViewModel

        binding.edtOldPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The length filter runs before validation, for example "abc" (3 chars) is stored
                // as "" while "abcd" is stored as "abcd".
                oldPassword = if (s != null && s.length > 3) {
                    s.toString()
                } else {
                    ""
                }
                validControl()
            }
        })

        binding.edtNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                newPassword = if (s != null && s.length > 3) {
                    s.toString()
                } else {
                    ""
                }
                validControl()
            }
        })

        binding.edtRepeatNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                repeatNewPassword = if (s != null && s.length > 3) {
                    s.toString()
                } else {
                    ""
                }
                validControl()
            }
        })
        // Sets the button state once before any typing, since the watchers only fire on edits.
        validControl()

    }

    /**
     * Runs after every edit in any of the three fields. Two short or empty new entries do not
     * enable the button.
     */
    fun validControl() {
        // This is an exact comparison against the filtered value, so an old password of three
        // characters or fewer never matches a longer stored one.
        if (pref.password == oldPassword) {
            // Example: new "abcd" with repeat "abcde" differs, so the else branch disables the
            // button.
            if (newPassword == repeatNewPassword && newPassword.isNotEmpty()) {
                binding.slChangePassword.isClickable = true
                binding.slChangePassword.alpha = 1.0f
                // A listener is attached again each time this branch runs, and disabling the
                // button elsewhere only changes isClickable and alpha.
                binding.slChangePassword.clickListener {
                    // The progress dialog opens before the confirmation, so both the accept and
                    // cancel paths hide it.
                    val loadingDialog = ProgressDialog(this).show(R.string.text_aciliyor, false)
                    // Non-cancelable, so the user must choose a button, and each button's handler
                    // hides the loading dialog.
                    AlertDialog.Builder(this).setMessage(R.string.are_sure_change_password).setTitle(R.string.alert_title)
                        .setCancelable(false)
                        .setPositiveButton(R.string.accept) { d, _ ->
                            viewModel.changePassword(oldPassword, newPassword, onSuccess = {
                                //Hide Loading Dialog
                                loadingDialog.hide()
                                if (it) {
                                    // The callback's Boolean chooses the toast, where true shows
                                    // success and false shows the failure message.
                                    showToast(getString(R.string.success), MotionToast.TOAST_SUCCESS)
                                } else {
                                    showToast(getString(R.string.failed), MotionToast.TOAST_ERROR)
                                }

                            }, onException = { _, _ ->
                                //Hide Loading Dialog
                                loadingDialog.hide()
                                showToast(getString(R.string.failed), MotionToast.TOAST_ERROR)
                            })

                            // The confirmation closes right after the request starts, and its
                            // outcome is reported only through the callbacks.
                            d.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { d, _ ->
                            d.dismiss()
                            //Hide Loading Dialog
                            loadingDialog.hide()
                        }
                        .create().show()
                }
            } else {
                // Half alpha marks the disabled state, and both failing branches set the same
                // look.
                binding.slChangePassword.alpha = 0.5f
                binding.slChangePassword.isClickable = false

            }

        } else {
            binding.slChangePassword.alpha = 0.5f
            binding.slChangePassword.isClickable = false
        }
    }

    /**
     * Tells the base class which view model type this screen uses.
     */
    override fun getViewModel(): Class<ChangePasswordViewModel> {
        return ChangePasswordViewModel::class.java
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_change_password
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
