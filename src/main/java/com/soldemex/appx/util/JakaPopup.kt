/*
 * Small dialog helpers: loading wraps a new ProgressBar in a PopupLayout that the caller must show
 * itself, and alert shows a titled message whose OK button only dismisses it.
 */
package com.soldemex.appx.util

import android.app.Activity
import android.app.AlertDialog
import android.widget.ProgressBar
import com.codingending.popuplayout.PopupLayout

object JakaPopup {

    fun loading(activity: Activity): PopupLayout = PopupLayout.init(activity, ProgressBar(activity))

    fun alert(activity: Activity, title: String, message: String) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
