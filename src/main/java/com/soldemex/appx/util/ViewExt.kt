/*
 * View extensions for click handling, visibility changes, alpha fades, and setting margins or
 * sizes given in dp. clickListenerOf exposes the click helper to Java as a static call.
 */
package com.soldemex.appx.util

import android.view.View
import android.view.ViewGroup

fun View.clickListener(action: () -> Unit) = setOnClickListener { action() }

@JvmName("clickListenerOf")
fun clickListener(view: View, action: () -> Unit) = view.clickListener(action)

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

private fun View.fadeIn(duration: Long) {
    // The alpha is reset to 0 only for a hidden view, so fading in a view that is already visible
    // does not make it blink out first.
    if (visibility != View.VISIBLE) alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

fun View.visibleAlpha() = fadeIn(300)

fun View.visibleAlpha2() = fadeIn(800)

fun View.invisibleAlpha() {
    // INVISIBLE is set only when the fade ends, so the view stays visible and touchable while it
    // fades.
    animate().alpha(0f).setDuration(300).withEndAction { visibility = View.INVISIBLE }.start()
}

/**
 * Truncates toward zero; for example, 10 dp at density 1.5 becomes 15 px, and 10.5 dp becomes 15
 * px too.
 */
private fun View.dp(value: Float) = (value * resources.displayMetrics.density).toInt()

fun View.margin(top: Float? = null, bottom: Float? = null) {
    // Does nothing when the params are not margin params. A null argument leaves that margin
    // unchanged. Reassigning layoutParams is what makes the view lay itself out again.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    top?.let { params.topMargin = dp(it) }
    bottom?.let { params.bottomMargin = dp(it) }
    layoutParams = params
}

fun View.setHeight(dp: Int) {
    // Does nothing while the view has no layout params yet.
    val params = layoutParams ?: return
    params.height = dp(dp.toFloat())
    layoutParams = params
}

fun View.setWidth(dp: Int) {
    val params = layoutParams ?: return
    params.width = dp(dp.toFloat())
    layoutParams = params
}
