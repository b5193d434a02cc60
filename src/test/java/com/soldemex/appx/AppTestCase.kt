package com.soldemex.appx

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import com.android.billingclient.api.BillingClient
import com.soldemex.appx.ui.main.MainActivity
import com.soldemex.appx.ui.splash.SplashActivity
import com.soldemex.appx.util.PreferencesHelper
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.strongswan.android.logic.VpnStateService

/** Runs each test against the backend stand-in on a free port, as README's start does. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestCase {
    lateinit var backend: Backend
    val app get() = RuntimeEnvironment.getApplication()
    val pref get() = PreferencesHelper.getInstance(app)

    @Before
    fun startHost() {
        // Frames come only as the test advances the clock, so looping animations end each idle.
        ShadowChoreographer.setPaused(true)
        backend = Backend.start()
        System.setProperty("rapi.host", "http://127.0.0.1:${backend.port}")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5")
        // The host's part: Robolectric binds a service only to a binder it is given.
        val service = Robolectric.buildService(VpnStateService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, VpnStateService::class.java), service.onBind(null)
        )
    }

    @After
    fun stopHost() {
        backend.stop()
        stopKoin()
        BillingClient.clearTestPurchases()
    }

    /** Runs the main looper (and its delayed tasks) until [done] holds, as the device would. */
    fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** One call to the backend as the app makes it, with the stored token; returns its JSON answer. */
    fun api(path: String, vararg params: Pair<String, String>): JsonObject {
        val c = URL("http://127.0.0.1:${backend.port}/app/api/$path").openConnection() as HttpURLConnection
        c.doOutput = true
        c.setRequestProperty("Authorization", pref.accessToken)
        c.outputStream.use { out -> out.write(params.joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }.toByteArray()) }
        return JsonParser.parseString((if (c.responseCode < 300) c.inputStream else c.errorStream).reader().readText()).asJsonObject
    }

    private val controllers = HashMap<Activity, ActivityController<*>>()

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().also { controllers[it.get()] = it }.get()

    /** Closes the screen as the system does: pause, stop, destroy. */
    fun destroy(activity: Activity) {
        controllers.getValue(activity).pause().stop().destroy()
    }

    fun nextStarted(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    /** Device login through the splash, as at every start; returns the main screen it opens. */
    fun startMain(): MainActivity {
        pref.privacyAccept = true
        val splash = start(SplashActivity::class.java)
        waitFor { splash.isFinishing }
        return start(MainActivity::class.java, nextStarted(splash)!!).also { main -> waitFor { main.serversData != null } }
    }
}
