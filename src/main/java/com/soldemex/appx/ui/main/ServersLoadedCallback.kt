/*
 * Runs when the server list arrives and stores it on the activity. It then requests the located
 * server through the view model. In that reply it keeps the response only when it and its data are
 * non-null and adopts the connection id as the selected server. In every case it makes the connect
 * animation clickable.
 */
package com.soldemex.appx.ui.main

import com.soldemex.appx.model.ServersResponse

class ServersLoadedCallback(private val activity: MainActivity) : (ServersResponse?) -> Unit {
    override fun invoke(response: ServersResponse?) {
        // The list is stored even when it is null, which replaces any earlier list.
        activity.serversData = response

        activity.viewModel.serverWithLocation {
            if (it != null) {
                if (it.data != null) {
                    activity.serverWithLocationResponse = it
                    // A null _id leaves the selected server id as it was.
                    activity.serverWithLocationResponse?.data?.connectionInfo?._id?.let { id -> activity.lastSelectedServerId = id }
                } else {
                    activity.serverWithLocationResponse = null
                }
            } else {
                activity.serverWithLocationResponse = null
            }
            // Runs in all three branches, so the connect control becomes clickable even when no
            // located server was loaded.
            activity.binding.lottieConnect.isClickable = true
        }
    }
}
