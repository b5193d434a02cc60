/*
 * Builds the handler for the device-login answer; both public factories return the same
 * loginCallback, so the two entry points behave alike. A failed login shows a dialog whose only
 * button closes the app. A good login stores the token and device id, initializes Rapi with the
 * token header, and moves on to the main screen.
 */
package com.soldemex.appx.ui.splash

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import com.birdeveloper.rapi.Rapi
import com.soldemex.appx.model.LoginResponse
import com.soldemex.appx.ui.main.MainActivity
import com.soldemex.appx.ui.privacy_come_first.PrivacyComeFirstActivity
import com.soldemex.appx.util.PreferencesHelper
import java.util.WeakHashMap

fun mainCodeLoginCallback(activity: Activity) = loginCallback(activity)

fun mainContinueLoginCallback(activity: Activity) = loginCallback(activity)

/** Closes the app. */
fun dialogOkListener(activity: Activity) = DialogInterface.OnClickListener { _, _ -> activity.finishAffinity() }

/**
 * Stores what the device login returned, then opens the main screen (and the privacy screen over
 * it until accepted). A null response keeps the splash and shows an error.
 */
private fun loginCallback(activity: Activity): (LoginResponse?) -> Unit = { response ->
    val data = response?.data
    if (data?.accessToken.isNullOrEmpty()) {
        // An empty or missing token leads here too, not only a null response.
        AlertDialog.Builder(activity).setTitle("Login failed")
            .setMessage("Could not sign in to the server, please try again later!")
            .setPositiveButton("OK", dialogOkListener(activity)).show()
    } else {
        val pref = PreferencesHelper.getInstance(activity)
        // data is not null here, since a null data makes the token check above true.
        pref.accessToken = data!!.accessToken
        pref.serverDeviceId = data.id
        val headers = WeakHashMap<String, String>()
        headers["Authorization"] = pref.accessToken
        // Rapi is initialized only after the token is stored, so its Authorization header carries
        // the new token.
        Rapi.init(activity, "https://api.appbackend.example/app/api/", headers, 120)
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // Started after MainActivity, so the privacy screen sits on top until accepted.
        if (!pref.privacyAccept) activity.startActivity(Intent(activity, PrivacyComeFirstActivity::class.java))
        // Finishing drops the splash, so back does not return to it.
        activity.finish()
    }
}
