/*
 * Handles a click on the start control. It shows the loading state and deletes every VPN profile
 * that mDataSource lists. If BIND_VPN_SERVICE is granted it calls removePermission for it, and it
 * closes the navigation drawer if that drawer is open. It ends the loading state after a random
 * delay.
 */
package com.soldemex.appx.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat

class OnStartClickListener(private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.onLoading()
        // When mDataSource or its profile list is null, no profiles are deleted.
        activity.mDataSource?.allVpnProfiles?.let {
            for (vpnProfile in it) {
                activity.mDataSource?.deleteVpnProfile(vpnProfile)
            }
        }
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.BIND_VPN_SERVICE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            activity.packageManager.removePermission(Manifest.permission.BIND_VPN_SERVICE)
        }



        if (activity.binding.drawerLayout.isDrawerOpen(Gravity.START))
            activity.binding.drawerLayout.closeDrawer(Gravity.START)

        // The range 0..3 is inclusive, so the delay is 0, 1000, 2000 or 3000 ms, for example a
        // draw of 2 gives 2000 ms. Handler() posts to the current thread's looper.
        Handler().postDelayed({ activity.offLoading() }, 1000 * (0..3).random().toLong())

    }


}
