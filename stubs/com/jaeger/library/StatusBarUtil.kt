// Stand-in for StatusBarUtil: makes the activity's status bar transparent.
package com.jaeger.library

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

@Suppress("DEPRECATION")
object StatusBarUtil {
    /**
     * StatusBarUtil also sets fitsSystemWindows on the root view; this stub leaves content under
     * the bar.
     */
    @JvmStatic
    fun setTransparent(activity: Activity) = activity.window.run {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = Color.TRANSPARENT
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
