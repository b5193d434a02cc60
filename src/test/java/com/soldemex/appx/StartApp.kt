/*
 * Walks the app breadth-first from its launcher entry. Each queued intent is started and waited on
 * until the screen settles, then its visible texts are printed. Every activity that screen
 * launched is added to the queue in turn. On the main screen it also prints each server category
 * with its server names. Nothing is asserted.
 */
package com.soldemex.appx

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.soldemex.appx.ui.main.MainActivity
import com.soldemex.appx.ui.splash.SplashActivity
import org.junit.Test

/** README's start: the app from its launcher, as a device starts it, printing each screen reached. */
class StartApp : AppTestCase() {
    @Test
    fun run() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        // For an activity-alias, targetActivity is set and names the real class; otherwise
        // info.name is the class itself.
        val queue = ArrayDeque(listOf(launcher.setClassName(app, info.targetActivity ?: info.name)))
        while (queue.isNotEmpty()) {
            val intent = queue.removeFirst()
            val activity = start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            // Other screens are read at once. Splash and main are awaited until they finish, or
            // until main has its server list loaded.
            waitFor { activity !is MainActivity && activity !is SplashActivity || activity.isFinishing || (activity as? MainActivity)?.serversData != null }
            println("== ${activity.javaClass.simpleName}: ${texts(activity.window.decorView).joinToString(" | ")}")
            (activity as? MainActivity)?.serversData?.data?.categories?.forEach { c ->
                println("   ${c?.name}: ${c?.servers?.joinToString { it?.name.toString() }}")
            }
            // The sequence stops at the first null, so every pending started intent is taken. They
            // are queued in the reverse of the order nextStarted returns them.
            generateSequence { nextStarted(activity) }.toList().reversed().forEach { queue.add(it) }
        }
    }

    /**
     * Collects the non-blank texts of visible TextViews depth-first. A hidden ViewGroup drops its
     * whole subtree, even children that are themselves visible.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
