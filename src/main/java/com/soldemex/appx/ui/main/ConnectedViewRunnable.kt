/*
 * Switches the main screen into its connected look. It plays the connected animation, swaps the
 * status text for the timer and stop control, shows the connected panel, and fills in the last
 * selected server's name, first worker node and flag icon. It then flags the timer as running and
 * starts it on the activity. It replaces the animation's click handler with one built around this
 * runnable.
 */
package com.soldemex.appx.ui.main

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldemex.appx.R
import com.soldemex.appx.util.gone
import com.soldemex.appx.util.visible
import com.soldemex.appx.util.visibleAlpha

class ConnectedViewRunnable(val activity: MainActivity) : Runnable {
    override fun run() {
        activity.binding.lottieConnect.setAnimation("connected.json")
        activity.binding.lottieConnect.playAnimation()
        activity.binding.txtVpnStatusText.gone()
        activity.binding.txtConnectedTimer.visible()
        activity.binding.txtVpnStop.visible()
        activity.binding.clVpnConnectedView.visibleAlpha()
        // Without a selected server the labels and flag stay untouched, but the timer still
        // starts.
        val currentServerInfo = activity.lastSelectedServerData
        if (currentServerInfo != null) {
            // Kotlin templates render a null part as the text "null", for example a missing
            // country gives "null Frankfurt".
            activity.binding.txtCurrentVpnServerName.text =
                "${currentServerInfo.connectionInfo?.country?.name} ${currentServerInfo.connectionInfo?.name}"
            // Shows the first worker node, or nothing when there is none.
            activity.binding.txtCurrentVpnServerIp.text = currentServerInfo.cluster?.worker_nodes?.firstOrNull()
            Glide.with(activity).load(activity.lastSelectedServerIco)
                .apply(RequestOptions().placeholder(R.drawable.ico_world))
                .into(activity.binding.rndCurrentServerFlag)
        }

        // The flag is set before connectedTimer is called.
        activity.isTimerRun = true
        activity.connectedTimer()
        activity.binding.lottieConnect.setOnClickListener(ConnectedViewClickListener(this))
    }

}
