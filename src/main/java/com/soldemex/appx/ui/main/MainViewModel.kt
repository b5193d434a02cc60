package com.soldemex.appx.ui.main

import com.birdeveloper.rapi.Rapi
import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.model.GetServerResponse
import com.soldemex.appx.model.HomeResponse
import com.soldemex.appx.model.LinkedResponse
import com.soldemex.appx.model.ServerWithLocationResponse
import com.soldemex.appx.model.ServersResponse
import com.soldemex.appx.util.PreferencesHelper

/** Calls go to the base url MainActivity gives Rapi.init, with the access token header. */
class MainViewModel(val pref: PreferencesHelper) : BaseViewModel() {

    fun servers(onComplete: (ServersResponse?) -> Unit) {
        Rapi.buider().request("v0/servers")
            .success(ServersCallback(onComplete))
            .error { _, _ -> onComplete(null) }
            .failure { onComplete(null) }
            .build().post()
    }

    fun serverWithLocation(onComplete: (ServerWithLocationResponse?) -> Unit) =
        post("v0/servers/optimal", ServerWithLocationResponse::class.java, "country" to pref.localCountryCode, onComplete = onComplete)

    /** onComplete is not called when the request fails, and gets null when the answer does not parse. */
    fun home(onComplete: (HomeResponse?) -> Unit) {
        Rapi.buider().request("v0/home").success(HomeCallback(onComplete)).build().post()
    }

    fun getServer(serverId: String, onComplete: (GetServerResponse?) -> Unit) =
        post("v0/server", GetServerResponse::class.java, "serverId" to serverId, onComplete = onComplete)

    /** type: "like", anything else counts as a dislike. */
    fun score(type: String, serverId: String) =
        post("v0/server/score", Any::class.java, "type" to type, "serverId" to serverId) {}

    fun addDevice(onComplete: (LinkedResponse?) -> Unit) =
        post("v0/devices/add", LinkedResponse::class.java, "deviceId" to pref.serverDeviceId, onComplete = onComplete)

    fun getDevices(onComplete: (LinkedResponse?) -> Unit) =
        post("v0/devices", LinkedResponse::class.java, onComplete = onComplete)
}
