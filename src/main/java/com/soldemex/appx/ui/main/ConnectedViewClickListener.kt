package com.soldemex.appx.ui.main

import android.view.View

/** Tapping the connected view disconnects the VPN. */
class ConnectedViewClickListener(private val runnable: ConnectedViewRunnable) : View.OnClickListener {
    override fun onClick(v: View?) {
        runnable.activity.mService?.disconnect()
    }
}
