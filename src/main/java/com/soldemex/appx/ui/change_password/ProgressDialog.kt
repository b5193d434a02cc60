/*
 * Wraps the platform ProgressDialog; show returns this so calls can chain.
 */
package com.soldemex.appx.ui.change_password

import android.content.Context
import androidx.annotation.StringRes

/** A modal indeterminate loading dialog. */
class ProgressDialog(private val context: Context) {

    private var dialog: android.app.ProgressDialog? = null

    /**
     * Calling show again drops the old reference, so hide reaches only the newest dialog.
     */
    fun show(@StringRes message: Int, cancelable: Boolean): ProgressDialog {
        dialog = android.app.ProgressDialog.show(context, null, context.getString(message), true, cancelable)
        return this
    }

    fun hide() {
        dialog?.dismiss()
    }
}
