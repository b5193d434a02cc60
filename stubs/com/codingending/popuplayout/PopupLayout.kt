// Stand-in for PopupLayout: shows a view as a popup (a borderless Dialog) at the given position.
package com.codingending.popuplayout

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window

class PopupLayout private constructor(context: Context, view: View) {
    companion object {
        const val POSITION_CENTER = Gravity.CENTER

        @JvmStatic
        fun init(context: Context, view: View) = PopupLayout(context, view)
    }

    private val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(position: Int) {
        dialog.window?.setGravity(position)
        dialog.show()
    }

    fun dismiss() = dialog.dismiss()
}
