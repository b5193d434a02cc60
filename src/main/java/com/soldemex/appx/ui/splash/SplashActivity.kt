/*
 * Runs the launch sequence: it applies the saved icon choice, checks for a flexible in-app update,
 * and then routes the start through mainCode. mainCode runs when the update check fails, when it
 * finds no suitable update, when the update flow under request code 1002 is not accepted, or three
 * seconds after a finished download is announced. mainCode records the device id and country code.
 * It then either sends a reset-password link to ResetPasswordActivity or logs in through the view
 * model after Rapi.init. While registered, the activity receives install states in onStateUpdate.
 */
package com.soldemex.appx.ui.splash

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.ContextThemeWrapper
import com.birdeveloper.rapi.Rapi
import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivitySplashBinding
import com.soldemex.appx.ui.reset_password.ResetPasswordActivity
import com.soldemex.appx.ui.settings.APPICON
import com.soldemex.appx.util.AppStatus
import com.soldemex.appx.util.darkAppIcon
import com.soldemex.appx.util.getCountryCode
import com.soldemex.appx.util.lightAppIcon
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.WeakHashMap
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>(),
    InstallStateUpdatedListener {
    /**
     * Assigned in onCreatedFinished. onResume and onDestroy use it inside try blocks, because
     * reading it before assignment throws.
     */
    lateinit var appUpdateManager: AppUpdateManager

    override fun getLayoutRes(): Int {
        return R.layout.activity_splash
    }

    override fun getViewModel(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    /**
     * Koin supplies this instance, and onCreatedFinished copies it into the base class's viewModel
     * so that the later login calls use it.
     */
    val splashViewModel: SplashViewModel by viewModel()

    override fun onCreatedFinished() {
        viewModel = splashViewModel

        // Switches the launcher icon to match the stored choice; any value other than DARK gets
        // the light icon.
        if (pref.appIcon == APPICON.DARK) {
            darkAppIcon(this)
        } else {
            lightAppIcon(this)
        }

        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Registered here and again in onResume; install states arrive in onStateUpdate.
        appUpdateManager.registerListener(this)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask
            .addOnSuccessListener {

                // Only an available update that also allows the flexible type starts the flow. The
                // staleness check accepts any known age, 0 days included, but an unknown (null)
                // staleness falls through to mainCode.
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && it.clientVersionStalenessDays() != null
                    && it.clientVersionStalenessDays()!! >= 0
                    && it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    // The result returns to onActivityResult under request code 1002. An accepted
                    // flow does not call mainCode here; it waits for the DOWNLOADED state instead.
                    appUpdateManager.startUpdateFlowForResult(
                        it,
                        AppUpdateType.FLEXIBLE,
                        this@SplashActivity,
                        1002
                    )

                } else {

                    if (Timber.treeCount() > 0) {
                        Timber.d("it.updateAvailability(): ${it.updateAvailability()}        it.clientVersionStalenessDays(): ${it.clientVersionStalenessDays()}")
                    }

                    mainCode()
                }
            }
            .addOnFailureListener {
                if (Timber.treeCount() > 0) {
                    it.printStackTrace()
                    Timber.d("error: $Unit")
                }

                // A failed update check must not block the start, so the start goes on as if no
                // update were found.
                mainCode()
            }
    }

    fun mainCode() {
        if (AppStatus.getInstance(this).isOnline) {

            // ANDROID_ID is stored upper-cased, so "a1b2" becomes "A1B2".
            pref.deviceId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            ).toUpperCase()

            pref.localCountryCode = getCountryCode(this)

            if (Timber.treeCount() > 0) {
                Timber.d("deviceId: ${pref.deviceId} , localCountryCode: ${pref.localCountryCode}")
            }

            if (intent != null) {

                if (Timber.treeCount() > 0) {
                    Timber.d("intent.action: ${intent.action}")
                }

                if (Timber.treeCount() > 0) {
                    Timber.d("intent.dataString: ${intent.dataString}")
                }

                if (!intent.dataString.isNullOrEmpty()) {

                    // Deep link for password reset: token and mail are read from the data string
                    if (intent.dataString!!.contains("resetPassword")) {
                        // This branch sets up Rapi without an Authorization header, unlike the
                        // login paths.
                        Rapi.init(
                            this,
                            "https://api.appbackend.example/app/api/",
                            WeakHashMap<String, String>(),
                            120
                        )

                        val i = Intent(this, ResetPasswordActivity::class.java)
                        var token = ""
                        try {
                            // The token is the text between the first '=' and the next '&'. For
                            // "...?token=abc&mail=m", splitting on '=' gives ["...?token",
                            // "abc&mail", "m"], so the token is "abc". A link without '=' throws,
                            // the exception is caught, and the token stays empty.
                            token = intent.dataString!!.split("=")[1].split("&")[0]
                        } catch (e: Exception) {

                        }
                        i.putExtra("token", token)
                        var mail = ""
                        try {
                            // The mail is the third piece of the split, "m" in the example above;
                            // if there is no second '=', it stays empty.
                            mail = intent.dataString!!.split("=")[2]
                        } catch (e: Exception) {

                        }
                        i.putExtra("mail", mail)

                        // This path opens the reset screen without logging in.
                        startActivity(i)
                    } else {
                        mainContinue()
                    }

                } else if ("${intent.dataString}" == "null") {
                    mainContinue()
                } else if (intent.extras != null) {

                    if (Timber.treeCount() > 0) {
                        Timber.d("it.extras: ${intent.extras}")
                    }

                    intent.extras?.run {
                        // Only next == login_page takes this route. It sets up Rapi as
                        // mainContinue does and differs only in the callback it passes to login.
                        if (getString("next") == "login_page") {
                            val map = WeakHashMap<String, String>()
                            map["Authorization"] = pref.accessToken
                            Rapi.init(this@SplashActivity, "https://api.appbackend.example/app/api/", map, 120)
                            viewModel.login(
                                "asdasdasdasd",
                                Build.VERSION.RELEASE,
                                mainCodeLoginCallback(this@SplashActivity)
                            )
                        } else
                            mainContinue()
                    }
                } else {
                    if (Timber.treeCount() > 0) {
                        Timber.d("intent.data ${intent.data}")
                    }

                    mainContinue()
                }

            } else {

                mainContinue()

            }

        } else {
            // An offline start goes no further than this dialog; what OK does is decided by
            // dialogOkListener.
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme))
            builder.setTitle("No Internet Connection")
            builder.setMessage("You don't have an internet connection, please try again later!")

            builder.setPositiveButton("OK", dialogOkListener(this))
            builder.show()
        }
    }

    /**
     * Sets up Rapi with the stored access token as the Authorization header before logging in, so
     * the login request carries it. The OS release string is passed as the second argument.
     */
    fun mainContinue() {
        val map = WeakHashMap<String, String>()
        map["Authorization"] = pref.accessToken
        Rapi.init(this, "https://api.appbackend.example/app/api/", map, 120)

        if (Timber.treeCount() > 0) {
            Timber.d(
                "android.os.Build.VERSION ---> ${Build.VERSION.RELEASE} ----- ${Build.VERSION.SDK_INT}-------${Build.VERSION.INCREMENTAL}"
            )
        }

        viewModel.login(
            "asdasdasdasd",
            Build.VERSION.RELEASE,
            mainContinueLoginCallback(this)
        )
    }

    override fun onStateUpdate(state: InstallState) {
        Log.d("InstallStatus", state.toString())

        // Only DOWNLOADING, which logs progress, and DOWNLOADED are handled; all other states are
        // ignored.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val bytesDownloaded: Long = state.bytesDownloaded()
                val totalBytesToDownload: Long = state.totalBytesToDownload()

                Log.d("ONSTATEUPDATE", "bytesDownloaded: $bytesDownloaded")
                Log.d("ONSTATEUPDATE", "totalBytesToDownload: $totalBytesToDownload")
            }
            InstallStatus.DOWNLOADED -> {
                popupSnackbarForCompleteUpdate()
            }
            else -> {

            }
        }
    }

    fun popupSnackbarForCompleteUpdate() {
        val snackbar = Snackbar.make(
            binding.clMain,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )

        // RESTART hands over to the update manager to install the downloaded update.
        snackbar.setAction("RESTART") { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
        snackbar.show()

        // The start continues after 3000 ms whether or not RESTART is pressed.
        Handler().postDelayed({ mainCode() }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If appUpdateManager was never assigned, the access throws and the catch skips the
        // unregister.
        try {
            appUpdateManager.unregisterListener(this)
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                e.printStackTrace()
                Timber.d("error: $Unit")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If onResume runs before appUpdateManager is assigned, the access throws and the catch
        // skips the register.
        try {
            appUpdateManager.registerListener(this)
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                e.printStackTrace()
                Timber.d("error: $Unit")
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A declined or failed update flow goes on with the start, as when there is no update.
        if (requestCode == 1002 && resultCode != RESULT_OK) mainCode()
    }

    /**
     * Only stores the new intent so that later reads of intent see it; it does not rerun mainCode.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)

        if (Timber.treeCount() > 0) {
            Timber.d("intent ${intent?.action} ---- ${intent?.data} ----- ${intent?.extras}")
        }
    }
}
