/*
 * Sets up the application object for the whole process. attachBaseContext installs MultiDex before
 * onCreate runs. onCreate starts Koin, keeps the application context and registers a local
 * certificate key store provider. It then loads the native libraries and turns on logging with
 * initializeLog(false).
 */
package com.soldemex.appx

import android.content.Context
import android.os.Build
import androidx.multidex.MultiDex
import com.birdeveloper.handyutils.initializeLog
import com.soldemex.appx.util.PreferencesHelper
import java.security.Security
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.strongswan.android.logic.StrongSwanApplication
import org.strongswan.android.security.LocalCertificateKeyStoreProvider

class App : StrongSwanApplication() {

    var mContext: Context? = null

    override fun onCreate() {
        super.onCreate()

        loadKoin()

        mContext = applicationContext

        // Once registered, the provider can be found by later java.security lookups for the rest
        // of the process.
        Security.addProvider(LocalCertificateKeyStoreProvider())

        // Older platforms need the native libraries loaded explicitly
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            System.loadLibrary("strongswan")
            System.loadLibrary("tpmtss")
            System.loadLibrary("tncif")
            System.loadLibrary("tnccs")
            System.loadLibrary("imcv")
            System.loadLibrary("charon")
            System.loadLibrary("ipsec")
        }
        // Loaded on every API level; on older platforms it comes after the explicitly loaded set
        // above.
        System.loadLibrary("androidbridge")
        initializeLog(false)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so MultiDex is installed before Koin or any
        // other startup code runs.
        MultiDex.install(this)
    }

    /**
     * Each read calls getInstance again; this class caches nothing.
     */
    protected val pref: PreferencesHelper
        get() = PreferencesHelper.getInstance(this)


    private fun loadKoin() {

        // Koin is given this App as its Android context; appModule is both declared and loaded
        // inside the same block.
        startKoin {
            // declare used Android context
            androidContext(this@App)

            // declare modules
            modules(appModule)

            loadKoinModules(appModule)
        }
    }


}
