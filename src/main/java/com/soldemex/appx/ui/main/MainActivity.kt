/*
 * Drives the main VPN screen: it loads the server list, picks a server (the user's choice from the
 * locations screen or a random free one), fetches its credentials, builds an IKEv2 EAP profile for
 * the strongSwan VpnStateService and asks the service to connect. The service reports back through
 * stateChanged, and updateView maps each state to the connecting, connected or disconnected
 * layout, using the isConnecting, isConnected and isDisconnected flags so that repeated reports of
 * the same state do not redraw it. Google Play Billing is queried at start-up and on restore to
 * set the stored premium level, which in turn decides which promotion or boost screen the buttons
 * open. The service listener is registered on bind or in onStart and removed in onStop, and the
 * binding and profile data source are released in onDestroy.
 */
package com.soldemex.appx.ui.main

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.birdeveloper.handyutils.error
import com.birdeveloper.handyutils.success
import com.birdeveloper.rapi.Rapi
import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivityMainBinding
import com.soldemex.appx.databinding.LeftDrawerMenuBinding
import com.soldemex.appx.model.GetServerResponse
import com.soldemex.appx.model.PREMIUM_TYPE
import com.soldemex.appx.model.ServerWithLocationResponse
import com.soldemex.appx.model.ServersResponse
import com.soldemex.appx.ui.about_us.AboutUsActivity
import com.soldemex.appx.ui.boost.BoostActivity
import com.soldemex.appx.ui.my_account.MyAccountActivity
import com.soldemex.appx.ui.premium_1.Premium1Activity
import com.soldemex.appx.ui.premium_2.Premium2Activity
import com.soldemex.appx.ui.premium_3.Premium3Activity
import com.soldemex.appx.ui.premium_slider.PremiumSliderActivity
import com.soldemex.appx.ui.question.QuestionActivity
import com.soldemex.appx.ui.server_locations.ServerLocationsActivity
import com.soldemex.appx.ui.settings.SettingsActivity
import com.soldemex.appx.ui.signin.SignInActivity
import com.soldemex.appx.ui.speed_test.SpeedTestActivity
import com.soldemex.appx.ui.welcome.WelcomeActivity
import com.soldemex.appx.util.JakaPopup
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.gone
import com.soldemex.appx.util.invisible
import com.soldemex.appx.util.invisibleAlpha
import com.soldemex.appx.util.margin
import com.soldemex.appx.util.setHeight
import com.soldemex.appx.util.setWidth
import com.soldemex.appx.util.start
import com.soldemex.appx.util.timeString
import com.soldemex.appx.util.visible
import com.soldemex.appx.util.visibleAlpha
import com.soldemex.appx.util.visibleAlpha2
import com.github.pwittchen.swipe.library.rx2.Swipe
import com.github.pwittchen.swipe.library.rx2.SwipeListener
import java.security.KeyStore
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.WeakHashMap
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.data.VpnType
import org.strongswan.android.logic.TrustedCertificateManager
import org.strongswan.android.logic.VpnStateService
import org.strongswan.android.logic.VpnStateService.State
import org.strongswan.android.security.TrustedCertificateEntry
import timber.log.Timber

/**
 * Also implements VpnStateListener, so the bound service can call stateChanged on it.
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(), VpnStateService.VpnStateListener {

    /**
     * Built in onCreatedFinished and used later by restore; because the property is lateinit, any
     * use before onCreatedFinished throws.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Receives every touch from dispatchTouchEvent; only a completed upward swipe acts, opening
     * the server list.
     */
    lateinit var swipe: Swipe
    /**
     * Gates the self-rescheduling loop in connectedTimer; clearing it in onDisconnectedView or
     * onDestroy ends the loop at its next tick.
     */
    var isTimerRun = false
    /**
     * Set when the connected layout is shown. updateView uses it to skip redrawing on repeated
     * CONNECTED reports, and onActivityResult uses it to decide whether switching servers needs a
     * disconnect first.
     */
    var isConnected = false
    /**
     * Set true in onStart and cleared by any CONNECTING, CONNECTED or DISCONNECTING report, so a
     * DISABLED state that arrives straight after returning to the screen does not open the rating
     * panel.
     */
    var disableOnstart = false
    /**
     * True between onStart and onStop; if the service binds while it is false, registering the
     * state listener is left to the next onStart.
     */
    private var mVisible = false
    /**
     * Server catalogue; while it is null, every shortcut to the locations screen and the
     * free-server fallback in onConnectVpn do nothing.
     */
    var serversData: ServersResponse? = null
    private var SHOW_SPEED_IN_BITS = false
    /**
     * When non-null, onConnectVpn connects to its connectionInfo id (only if success is true)
     * instead of choosing a random free server.
     */
    var serverWithLocationResponse: ServerWithLocationResponse? = null
    /**
     * Assigned in onServiceConnected and set back to null in onServiceDisconnected; callers use
     * safe calls because it stays null until binding completes.
     */
    var mService: VpnStateService? = null
    /**
     * Opened in onCreatedFinished and closed in onDestroy; vpnConnect opens its own separate data
     * source.
     */
    var mDataSource: VpnProfileDataSource? = null
    /**
     * Data of the latest getServer response; null if that call returned no data.
     */
    var lastSelectedServerData: GetServerResponse.Data? = null
    var lastProfileUuid: String? = null
    /**
     * Keeps repeated CONNECTING reports from replaying the connecting animation; cleared on
     * DISCONNECTING and idle states.
     */
    var isConnecting = false
    /**
     * Reset to 0.1 in onConnectedView and shown as the initial speed text until the first
     * measurement arrives.
     */
    var uploadTotal: Double = 0.0
    var downloadTotal: Double = 0.0
    /**
     * Written by vpnConnect and read by selectedVpn's completion callback, which hands it to the
     * service only when the callback code is 0.
     */
    private var profile: VpnProfile? = null
    private var mCertEntry: TrustedCertificateEntry? = null
    var leftDrawerMenuBinding: LeftDrawerMenuBinding? = null

    var onConnecteddCreate = 0
    /**
     * Counts DISABLED reports; updateView reads it before incrementing, so the first report always
     * sees 0.
     */
    var isDisableCount = 0
    /**
     * Incremented on every onDisconnectedView call, including the initial create call.
     */
    var disConnectedCount = 0
    var premiumPage = 0

    /**
     * True while the disconnected or connecting layout is shown; an upward swipe opens the server
     * list only while it is true.
     */
    var swipeIsDown = true

    /**
     * Replaced on each onConnectedView and stopped in onDestroy; onPause and onResume only detach
     * and reattach the listener, so measuring continues while the screen is paused.
     */
    private var mTrafficSpeedMeasurer: TrafficSpeedMeasurer? = null
    /**
     * Kept so each redraw can remove the previous global layout listener before adding a new one;
     * without the removal, listeners from earlier states would stack and keep animating the same
     * views.
     */
    private var clConnectLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * May be called off the main thread, so view updates are posted with runOnUiThread. Values are
     * formatted to one decimal in the default locale; for example, 12.345 becomes 12.3.
     */
    private val mStreamSpeedListener: ITrafficSpeedListener = object : ITrafficSpeedListener {
        override fun onTrafficSpeedMeasured(upStream: Double, downStream: Double) {
            runOnUiThread {
                binding.txtVpnUploadSpeed.text = String.format("%.1f", upStream)
                binding.txtVpnDownloadSpeed.text = String.format("%.1f", downStream)
            }
        }
    }

    override fun getViewModel(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    /**
     * Koin-provided instance, handed to setViewModel in onCreatedFinished.
     */
    val mainViewModel: MainViewModel by viewModel()

    /**
     * Sets up the screen once the binding exists. The premium check at the top reads the stored
     * type, so it reflects the previous session until the billing query below overwrites it. The
     * auth header is registered with Rapi before the servers request, and
     * onDisconnectedView("create") draws the initial idle layout.
     */
    override fun onCreatedFinished() {
        setViewModel(mainViewModel)
        if (pref.getPremiumType() == PREMIUM_TYPE.BW1)
            onPremium()


        mDataSource = VpnProfileDataSource(this)
        mDataSource!!.open()

        swipe = Swipe()
        // Only onSwipedUp acts; the other callbacks only log.
        swipe.setListener(object : SwipeListener {
            override fun onSwipingLeft(event: MotionEvent?) {
                Timber.d(" ")
            }

            override fun onSwipedLeft(event: MotionEvent?): Boolean {
                Timber.d(" ")
                return false
            }

            override fun onSwipingRight(event: MotionEvent?) {
                Timber.d(" ")
            }

            override fun onSwipedRight(event: MotionEvent?): Boolean {
                Timber.d(" ")
                return true
            }

            override fun onSwipingUp(event: MotionEvent?) {
                Timber.d(" ")
            }

            override fun onSwipedUp(event: MotionEvent?): Boolean {
                Timber.d(" ")
                // Skipped while connected (swipeIsDown false), so an upward swipe over the
                // connected panel does not open the list; it is also a no-op until the servers
                // have loaded.
                if (swipeIsDown) {
                    serversData?.let { openServerLocationsActivity(it) }
                }

                return true
            }

            override fun onSwipingDown(event: MotionEvent?) {
                Timber.d(" ")
            }

            override fun onSwipedDown(event: MotionEvent?): Boolean {
                Timber.d(" ")
                return true
            }
        })


        // The billing library requires enablePendingPurchases before build; purchase updates go to
        // PurchasesUpdateListener.
        billingClient =
            BillingClient.newBuilder(this).enablePendingPurchases().setListener(PurchasesUpdateListener).build()
        binding.imgIcoShare.clickListener { start(WelcomeActivity::class.java) }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Nothing is refreshed on any other response code, so the stored premium type
                // keeps its previous value.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    // History is only handed to PurchaseHistoryLogger; the premium decision below
                    // rests on the synchronous subscription query alone.
                    billingClient.queryPurchaseHistoryAsync(
                        BillingClient.SkuType.INAPP, PurchaseHistoryLogger
                    )

                    val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)


                    // Each PURCHASED subscription sets premium and a type: sku "boost" gives BW3,
                    // anything else BW2, and a later purchase in the list overwrites an earlier
                    // one. Purchases in other states are skipped, so a list with none purchased
                    // leaves the type unchanged, while a null or empty list resets it to BW1.
                    if (purchasesResult.purchasesList != null && purchasesResult.purchasesList!!.isNotEmpty()) {
                        for (purchase in purchasesResult.purchasesList!!) {
                            Timber.d("queryPurchaseHistoryAsync ----> $purchase")
                            val purchaseState = purchase.purchaseState
                            if (purchaseState != Purchase.PurchaseState.PURCHASED) {
                                continue
                            }
                            pref.setPremium(true)
                            if (purchase.sku == "boost") {
                                pref.setPremiumType(PREMIUM_TYPE.BW3)
                            } else {
                                pref.setPremiumType(PREMIUM_TYPE.BW2)
                            }
                        }
                    } else {
                        pref.setPremiumType(PREMIUM_TYPE.BW1)
                    }
                }
            }

            // No reconnect is attempted; the stored premium type keeps its last value.
            override fun onBillingServiceDisconnected() {
                Timber.wtf("onBillingServiceDisconnected")

            }
        })


        val headers = WeakHashMap<String, String>()
        headers["Authorization"] = pref.getAccessToken()
        Rapi.init(
            this,
            "https://api.soldemex.example/app/api/",
            headers,
            120
        )

        binding.lottieConnect.isClickable = false
        // Requests the server catalogue; the callback is given a reference to this activity.
        viewModel.servers(ServersLoadedCallback(this))
        refrestOptimalText(0)

        binding.imgIcoMenu.setOnClickListener { binding.drawerLayout.openDrawer(Gravity.START) }
        drawerClicks()
        Timber.d("binding.clConnect.height: ${binding.clConnect.height}")

        onDisconnectedView("create")

        binding.imgIcoSpeed.setOnClickListener { start(SpeedTestActivity::class.java) }

        binding.slBoost.clickListener { onBoost() }

        binding.imgIcoWorld.clickListener { serversData?.let { openServerLocationsActivity(it) } }

        binding.slCurrentServer.clickListener {
            serversData?.let { openServerLocationsActivity(it) }
        }


    }//endOnCreateFinished


    /**
     * Each touch goes to the swipe detector first and is then dispatched normally, so the swipe is
     * seen even when a child view consumes the event; the detector's return value is ignored.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        swipe.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }//dispatchTouchEvent

    /**
     * Closes the drawer if it is open; otherwise runs the default back behaviour through super,
     * because this class's own onBackPressed does nothing.
     */
    fun toggleLeftMenu() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        } else {
            super.onBackPressed()
        }
    }//toggleLeftMenu


    /**
     * Starts true because onCreatedFinished already draws the disconnected layout, so the first
     * idle report does not draw it again.
     */
    var isDisconnected = true

    /**
     * Puts the connect area in its connecting state: it scrolls to the top, plays connecting.json
     * at 320 by 320 with a 25 top margin, and makes the button unclickable so a second tap cannot
     * start another connection. selectedVpn and onConnectVpn call it directly as well as
     * updateView, so it usually runs before the service reports CONNECTING.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun onConnectingView() {


        binding.bncConnect.smoothScrollTo(0, 0)
        binding.lottieConnect.setAnimation("connecting.json")
        binding.lottieConnect.playAnimation()
        binding.lottieConnect.isClickable = false
        refrestOptimalText(1)

        binding.lottieConnect.margin(top = 25f)
        binding.lottieConnect.setWidth(320)
        binding.lottieConnect.setHeight(320)
        binding.txtVpnStatusText.text = getString(R.string.connecting)

        onConnecteddCreate = 0

        swipeIsDown = true
        // Blocks scrolling of the connect area while connecting
        binding.bncConnect.setOnTouchListener { _, _ -> true }
    }//onConnectingView


    var lastSelectedServerIco = ""
    /**
     * String form of the chosen server id. Like and unlike reports use it, and onActivityResult
     * compares it with a new choice; a null id becomes the text "null".
     */
    var lastSelectedServerId = ""
    /**
     * Picks the location animation in onConnectedView; compared after uppercasing.
     */
    var lastCountryIso = ""

    /**
     * Switches to the connected layout in two phases. Immediately, it stamps the connect time,
     * restarts the speed measurer, re-enables scrolling and starts the location animation. 500 ms
     * later, it loops the main animation, runs ConnectedViewRunnable, fades in the connected panel
     * and slides the controls down. refrestOptimalText(1) is applied at both points.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun onConnectedView() {


        // Start time for the elapsed counter shown by connectedTimer.
        pref.setLastVpnConnectDate(System.currentTimeMillis())
        uploadTotal = 0.1
        downloadTotal = 0.1


        binding.txtVpnDownloadSpeed.text = downloadTotal.toString()
        binding.txtVpnUploadSpeed.text = uploadTotal.toString()

        binding.txtDownloadSpeed.text = getString(R.string.downloaded_speed, "KB/s")
        binding.txtUploadedSpeed.text = getString(R.string.uploaded_speed, "KB/s")

        // Stops any previous measurer before replacing it, so two never run at once and the old
        // one does not keep posting speeds.
        mTrafficSpeedMeasurer?.stopMeasuring()
        mTrafficSpeedMeasurer =
            TrafficSpeedMeasurer(TrafficSpeedMeasurer.TrafficType.ALL)
        mTrafficSpeedMeasurer?.startMeasuring()
        mTrafficSpeedMeasurer?.registerListener(mStreamSpeedListener)


        binding.llVpnFailure.gone()

        // Removes the touch-consuming listener so the connect area can scroll again.
        binding.bncConnect.setOnTouchListener(null)
        swipeIsDown = false

        binding.bncConnect.smoothScrollTo(0, 0)


        if (Timber.treeCount() > 0) {
            Timber.d("onConnectedView1")
        }

        isConnected = true


        binding.clConnect.viewTreeObserver.removeOnGlobalLayoutListener(clConnectLayoutListener)
        // A global layout listener fires on every layout pass, not once, so these offsets are
        // reapplied after each relayout until the next state swaps the listener.
        clConnectLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            binding.lottieConnect.animate().translationY(30f)
                .setDuration(500).start()
            binding.txtVpnStatusText.animate().translationY(30f)
                .setDuration(500).start()
            binding.txtConnectedTimer.animate().translationY(10f)
                .setDuration(500).start()
            binding.txtVpnStop.animate().translationY(10f)
                .setDuration(500).start()
        }
        binding.clConnect.viewTreeObserver.addOnGlobalLayoutListener(clConnectLayoutListener)


        // The country code picks the asset: for example, "tr" uppercases to TR and loads
        // loc_turkey.json, while any code not listed loads loc_world.json.
        binding.lottieLocation.setAnimation(
            "loc_${when (lastCountryIso.toUpperCase()) {
                "IN" -> "india"
                "TR" -> "turkey"
                "IE" -> "ireland"
                "JP" -> "japan"
                "SG" -> "singapore"
                "CA" -> "canada"
                "NL" -> "netherlands"
                "USA" -> "usa"
                "FR" -> "france"
                else -> "world"
            }}.json"
        )


        binding.lottieLocation.playAnimation()

        // Second phase, run 500 ms later on the main thread.
        Handler().postDelayed({// at this time fully connected
            binding.lottieConnect.loop(true)
            refrestOptimalText(1)

            ConnectedViewRunnable(this).run()

            binding.clVpnConnectedView.visibleAlpha()

            animateTranstionY(
                "1",
                binding.lottieConnect,
                binding.txtConnectedTimer,
                binding.txtVpnStatusText,
                binding.txtVpnStop
            )

            binding.lottieConnect.isClickable = true

            swipeIsDown = false
            binding.bncConnect.smoothScrollTo(0, 0)
            if (Timber.treeCount() > 0) {
                Timber.d("onConnectedView2")
            }

        }, 500)


        refrestOptimalText(1)
    }//onConnectedView

    /**
     * Slides each view down by a sixth of the connect area's height times 1.5, over 500 ms. The
     * height is an Int, so the division truncates first: a height of 1000 gives 166, and times 1.5
     * that is 249 pixels. The type argument does not change the duration, and a height of 0 before
     * layout gives no offset.
     */
    fun animateTranstionY(type: String, vararg view: View) {
        view.forEach {
            it.animate().translationY(
                (binding.clConnect.height / 6 * 1.5).toFloat()
            ).setDuration(
                when (type) {
                    "1" -> 500
                    else -> 500
                }
            ).start()
        }
    }

    /**
     * Same offset as animateTranstionY but over 10 ms, which makes the move effectively immediate.
     */
    fun transtionY(type: String, vararg view: View) {
        view.forEach {
            it.animate().translationY(
                (binding.clConnect.height / 6 * 1.5).toFloat()
            ).setDuration(
                when (type) {
                    "1" -> 10
                    else -> 10
                }
            ).start()
        }
    }

    /**
     * Draws the idle layout. Type "create" is the first draw, from onCreatedFinished: a 420-high
     * button, 5 ms slides and a single run of final_connect.json. Any other value, such as
     * "recreate" from updateView, uses 320, 500 ms slides and looping connect.json. It also
     * rebinds the connect button to onConnectVpn and resets the optimal-location strip.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun onDisconnectedView(type: String) {
        // Blocks scrolling of the connect area while disconnected
        binding.bncConnect.setOnTouchListener { _, _ -> true }
        swipeIsDown = true
        binding.bncConnect.smoothScrollTo(0, 0)
        Timber.d("type: $type")

        binding.txtVpnStatusText.visible()
        binding.txtConnectedTimer.gone()
        binding.txtVpnStop.gone()
        binding.clVpnConnectedView.invisibleAlpha()


        binding.lottieConnect.setHeight(
            when (type) {
                "create" -> {
                    420
                }
                else -> {
                    320
                }
            }
        )


        // Swaps the shared layout listener, so the connected-state offsets stop being reapplied.
        binding.clConnect.viewTreeObserver.removeOnGlobalLayoutListener(clConnectLayoutListener)
        clConnectLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            binding.lottieConnect.animate()
                .translationY((binding.clConnect.height / 6 * 1.5).toFloat())
                .setDuration(
                    when (type) {
                        "create" -> 5
                        else -> 500
                    }
                )
                .start()
            binding.txtVpnStatusText.animate()
                .translationY((binding.clConnect.height / 6 * 1.5).toFloat())
                .setDuration(
                    when (type) {
                        "create" -> 5
                        else -> 500
                    }
                )
                .start()
            binding.txtConnectedTimer.animate()
                .translationY((binding.clConnect.height / 6 * 1.5).toFloat())
                .setDuration(
                    when (type) {
                        "create" -> 5
                        else -> 500
                    }
                )
                .start()
            binding.txtVpnStop.animate()
                .translationY((binding.clConnect.height / 6 * 1.5).toFloat())
                .setDuration(
                    when (type) {
                        "create" -> 5
                        else -> 500
                    }
                )
                .start()
        }
        binding.clConnect.viewTreeObserver.addOnGlobalLayoutListener(clConnectLayoutListener)



        binding.txtVpnStatusText.text = getString(R.string.connect)
        // Runs 500 ms later, after the slides have started; clearing isTimerRun here ends
        // connectedTimer's loop at its next tick.
        Handler().postDelayed({


            binding.lottieConnect.visible()
            binding.lottieConnect.setAnimation(
                when (type) {
                    "create" -> "final_connect.json"
                    else -> "connect.json"
                }
            )
            binding.lottieConnect.loop(
                when (type) {
                    "create" -> false
                    else -> true
                }
            )
            binding.lottieConnect.playAnimation()

            isTimerRun = false

        }, 500)

        // Setting a click listener also makes the view clickable, so the button accepts taps again
        // from here on.
        binding.lottieConnect.setOnClickListener {

            onConnectVpn()
        }

        refrestOptimalText(0)


        disConnectedCount++

    }//onDisconnectedView


    /**
     * Normal Vpn veya Optimal Vpn bağlantısı
     * */

    fun onConnectVpn() {

        // A prepared server-with-location response wins: when present, it is used only if success
        // is true, and otherwise nothing happens. Without it, the screen shows the connecting
        // state with a failure notice and falls back to a random free server.
        if (serverWithLocationResponse != null) {
            if (serverWithLocationResponse?.success == true) {
                selectedVpn(
                    serverWithLocationResponse?.data?.connectionInfo?._id.toString()
                )
            }
        } else {
            onConnectingView()
            binding.llVpnFailure.visible()
            binding.txtVpnFailureText.text = getString(R.string.vpn_failure_text_1)

            binding.txtGoPremium.gone()
            // Countries are wrapped as categories so one loop covers both. Servers whose
            // premiumType is BW1 count as free, and null entries are skipped.
            serversData?.let { serversData ->
                serversData.data?.let { sData ->
                    // Free servers collected from all categories and countries
                    val freeServers = ArrayList<ServersResponse.ServersItem>()
                    ArrayList<ServersResponse.CategoriesItem?>().apply {
                        sData.categories?.forEach { category ->
                            add(category)
                        }
                        sData.countries?.forEach { country ->
                            add(
                                ServersResponse.CategoriesItem(
                                    country?.servers,
                                    country?.updatedAt,
                                    country?.name,
                                    country?.createdAt,
                                    country?.id
                                )
                            )
                        }
                    }.forEach { category ->
                        category?.servers?.forEach { server ->
                            if (server != null && server.premiumType == PREMIUM_TYPE.BW1) {
                                freeServers.add(server)
                            }
                        }
                    }
                    freeServers.apply {
                        // The random index lies in 0 until size: with 3 free servers, the pick is
                        // 0, 1 or 2, and that server is requested by id. With none, the notice
                        // switches to the no-free-server text and a premium button appears, while
                        // the connecting layout stays on screen.
                        if (size > 0) {
                            val server = this
                                .get((0 until size).random())

                            Timber.d("$size tane free server bulundu ve bağlantı isteği atılıyor: ${server.nasIdentifier}")
                            selectedVpn(server.id.toString())
                        } else {
                            binding.txtVpnFailureText.text =
                                getString(R.string.vpn_failure_text_3)
                            binding.txtGoPremium.visible()
                            binding.txtGoPremium.clickListener {
                                onPremium()
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Passing true disables clicks on the connect button and the four header icons; false enables
     * them again.
     */
    fun fullClickable(type: Boolean) {
        if (type) {
            binding.lottieConnect.isClickable = false
            binding.imgIcoMenu.isClickable = false
            binding.imgIcoShare.isClickable = false
            binding.imgIcoSpeed.isClickable = false
            binding.imgIcoWorld.isClickable = false
        } else {
            binding.lottieConnect.isClickable = true
            binding.imgIcoMenu.isClickable = true
            binding.imgIcoShare.isClickable = true
            binding.imgIcoSpeed.isClickable = true
            binding.imgIcoWorld.isClickable = true
        }
    }

    /**
     * Rates a server through the view model with the literal "like"; vpnUnlike sends "disslike",
     * and both are called from the rating panel in updateView.
     */
    fun vpnLike(serverId: String) {
        viewModel.score("like", serverId)
    }

    fun vpnUnlike(serverId: String) {
        viewModel.score("disslike", serverId)
    }

    /**
     * Sets the optimal-location strip. Type 0 always shows "select location", which opens the
     * server list. Any other type depends on the stored flags: premium with boost shows the same,
     * premium without boost offers boost, and neither offers premium. A non-premium user with
     * boost set matches no branch, so the strip keeps its previous text and click action.
     */
    fun refrestOptimalText(type: Int) {
        when (type) {
            0 -> {
                binding.imgBoostIco.gone()
                binding.txtOptimalLocation.text = getString(R.string.select_location)

                binding.clOptimalLocation.setOnClickListener {
                    serversData?.let { servers -> openServerLocationsActivity(servers) }
                }
            }
            else -> {
                if (pref.isPremium() && pref.isBoost()) {
                    binding.imgBoostIco.gone()
                    binding.txtOptimalLocation.text = getString(R.string.select_location)

                    binding.clOptimalLocation.setOnClickListener {
                        serversData?.let { servers -> openServerLocationsActivity(servers) }
                    }
                } else if (pref.isPremium() && !pref.isBoost()) {
                    binding.imgBoostIco.visible()
                    binding.txtOptimalLocation.text = getString(R.string.boost_your_speed)

                    binding.clOptimalLocation.setOnClickListener {
                        onBoost()
                    }
                } else if (!pref.isPremium() && !pref.isBoost()) {
                    binding.imgBoostIco.gone()
                    binding.txtOptimalLocation.text = getString(R.string.get_more_the_premium)

                    binding.clOptimalLocation.setOnClickListener {
                        onBoost()
                    }
                }
            }
        }
    }

    /**
     * Passes the catalogue under "servers_data" with request code 1111; the result is handled in
     * onActivityResult, which checks only the result code.
     */
    fun openServerLocationsActivity(serverResponse: ServersResponse) {
        val intent = Intent(this@MainActivity, ServerLocationsActivity::class.java)
        intent.putExtra("servers_data", serverResponse)
        startActivityForResult(intent, 1111)
        overridePendingTransition(
            R.anim.slide_in_up,
            R.anim.slide_out_up
        )
    }

    /**
     * Shows the time since the stored connect date and reschedules itself every 1000 ms on a new
     * Handler while isTimerRun stays true; once it is false, the chain ends after the pending
     * tick. Calling it again while a chain is running starts a second chain.
     */
    fun connectedTimer() {
        if (isTimerRun) {

            binding.txtConnectedTimer.text = timeString(
                System.currentTimeMillis() -
                        pref.getLastVpnConnectDate()
            )

            Handler().postDelayed({ connectedTimer() }, 1000)
        }
    }//connectedTimer


    /**
     * Result code 1000 means a server was picked; any other result, including a cancelled pick,
     * opens the premium screen. When already connected to a different server, the current tunnel
     * is disconnected first; then the new id is stored and selectedVpn starts the connection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1000) {
            onLoading()
            val getSelectedServer =
                data?.getParcelableExtra<ServersResponse.ServersItem>("selected_server")
            val selectedCategory =
                data?.getStringExtra("selected_category_id")

            Timber.d("getSelectedServer: $getSelectedServer")
            Timber.d("selectedCategory: $selectedCategory")

            if (isConnected && getSelectedServer?.id.toString() != lastSelectedServerId) {
                mService?.disconnect()
            }
            lastSelectedServerIco = getSelectedServer?.iconUrl.toString()
            lastSelectedServerId = getSelectedServer?.id.toString()

            selectedVpn(lastSelectedServerId)
        } else {
            onPremium()
        }
    }//onActivityResult

    /**
     * Runs the connection chain: show the connecting state, invoke OnStartClickListener on the
     * button, fetch the server's credentials, build and store the profile in vpnConnect, and on
     * code 0 hand the profile to the service. Nullable fields are converted with toString, so a
     * missing value reaches vpnConnect as the text "null". If the response has no data, nothing
     * after the fetch runs.
     */
    fun selectedVpn(serverId: String) {
        onConnectingView()
        OnStartClickListener(this)(binding.lottieConnect)
        lastSelectedServerId = serverId
        viewModel.getServer(serverId) { response ->
            lastSelectedServerData = response?.data
            response?.data?.run {
                vpnConnect(caCertificate.toString(), connectionInfo?.gateway.toString(), username.toString(), password.toString()) { code, _ ->
                    if (code == 0) profile?.let { mService?.connect(it) }
                }
            }
        }
    }

    /**
     * Binds the state service (creating it if needed), builds an IKEv2 EAP profile whose name and
     * gateway are both the gateway address, and parses the CA certificate on a worker thread.
     * Certificate storage and the database insert then run on the UI thread, and onComplete gets 0
     * on success or -1 on any failure, always with an empty message. The local data source is
     * closed on every path that reaches the worker.
     */
    fun vpnConnect(
        caCertificate: String,
        gateway: String,
        username: String,
        password: String,
        onComplete: (code: Int, message: String) -> Unit
    ) {
        if (Timber.treeCount() > 0) {
            Timber.d("profile null")
        }
        bindService(
            Intent(this, VpnStateService::class.java),
            mServiceConnection,
            BIND_AUTO_CREATE
        )

        val dataSource = VpnProfileDataSource(this)
        dataSource.open()
        profile = dataSource.getVpnProfile(1)
        profile = VpnProfile()
        profile?.name = gateway
        profile?.username = username
        profile?.password = password
        profile?.vpnType = VpnType.IKEV2_EAP
        profile?.gateway = gateway
        profile?.flags = 0
        try {
            var cf: CertificateFactory
            // Prefers the BC provider and falls back to the default X.509 factory when that lookup
            // fails, so the outer catches only see failures of the fallback.
            try {
                cf = CertificateFactory.getInstance("X.509", "BC")
            } catch (ex: Exception) {
                cf = CertificateFactory.getInstance("X.509")
            }

            Thread(Runnable {
                try {
                    // Accepts PEM or DER text; a string that does not parse lands in the catch
                    // below and reports -1.
                    val x509 = cf.generateCertificate(caCertificate.byteInputStream()) as X509Certificate
                    runOnUiThread {
                        val vpnProfile = profile
                        // The profile is inserted and code 0 reported only when the certificate
                        // was stored, so selectedVpn's callback connects only when both steps
                        // succeeded.
                        if (storeCertificate(x509) && vpnProfile != null) {
                            dataSource.insertProfile(vpnProfile)
                            onComplete(0, "")
                        } else {
                            onComplete(-1, "")
                        }
                        dataSource.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread { dataSource.close(); onComplete(-1, "") }
                }
            }).start()

        } catch (e: CertificateException) {
            onComplete(-1, "")
            e.printStackTrace()
        } catch (e: NoSuchProviderException) {
            onComplete(-1, "")
            e.printStackTrace()
        }
    }//IKev2VPNConnection

    /**
     * Writes the certificate into strongSwan's local certificate store and then resets the shared
     * TrustedCertificateManager instance. Any exception is printed and reported as false.
     */
    fun storeCertificate(cert: X509Certificate): Boolean {
        return try {
            val store = KeyStore.getInstance("LocalCertificateStore")
            store.load(null, null)
            store.setCertificateEntry(null, cert)
            val manager = TrustedCertificateManager.getInstance()
            manager.reset()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }//storeCertificate

    /**
     * Registers this activity as state listener only while it is visible, so a bind that completes
     * after onStop leaves registration to the next onStart.
     */
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mService = (service as VpnStateService.LocalBinder).service
            if (mVisible) {
                mService?.registerListener(this@MainActivity)
                updateView()
            }
        }//onServiceConnected

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }//onServiceDisconnected
    }//mServiceConnection

    /**
     * Called by the service on each state change; all view work is done in updateView.
     */
    override fun stateChanged() {
        updateView()
    }//stateChanged

    /**
     * Marks the screen visible, arms disableOnstart, refreshes account data from the server and
     * reattaches the service listener if the service is already bound. Drawer login visibility is
     * set now from the stored mail and again when the home response arrives. The premium badge
     * reflects the stored type at this moment, before the home response updates it.
     */
    override fun onStart() {
        super.onStart()
        mVisible = true
        disableOnstart = true
        viewModel.home { response ->
            response?.let {
                it.data?.let { data ->
                    if (data.userType == "registered") {
                        pref.setServerDeviceId(data.id.toString())
                        pref.setPremiumType(
                            when {
                                data.packageX == "BW1" -> {
                                    PREMIUM_TYPE.BW1
                                }
                                data.packageX == "BW2" -> {
                                    PREMIUM_TYPE.BW2
                                }
                                data.packageX == "BW3" -> {
                                    PREMIUM_TYPE.BW3
                                }
                                else -> {
                                    PREMIUM_TYPE.BW1
                                }
                            }
                        )

                        pref.setMail(data.email.toString())
                        pref.setExpireTime(data.expireTime.toString())

                        if (pref.getMail().length == 0) {
                            binding.leftDrawerMenu.clLoginSuccess.gone()
                            binding.leftDrawerMenu.slDrawerLogin.visible()
                        } else {
                            binding.leftDrawerMenu.slDrawerLogin.gone()
                            binding.leftDrawerMenu.clLoginSuccess.visible()
                        }
                    }
                }
            }

        }


        if (mService != null) {
            mService?.registerListener(this)
            updateView()
        }

        if (pref.getMail().length == 0) {
            binding.leftDrawerMenu.clLoginSuccess.gone()
            binding.leftDrawerMenu.slDrawerLogin.visible()
        } else {
            binding.leftDrawerMenu.slDrawerLogin.gone()
            binding.leftDrawerMenu.clLoginSuccess.visible()
        }

        binding.leftDrawerMenu.llMyAccount.clickListener {
            binding.drawerLayout.closeDrawer(Gravity.START)

            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            startActivity(Intent(this, MyAccountActivity::class.java))
        }

        binding.leftDrawerMenu.txtDrawerMail.text = pref.getMail().toString()

        binding.leftDrawerMenu.slDrawerPremium.clickListener {
            onPremium()
        }
        binding.leftDrawerMenu.clLoginSuccess.clickListener {
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            start(MyAccountActivity::class.java)
        }

        binding.leftDrawerMenu.slDrawerLogin.clickListener {

            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
            start(SignInActivity::class.java)
        }

        binding.leftDrawerMenu.llRestore.clickListener { restore() }

        // Re-registers this device and shows success after 2000 ms, whatever the response
        // contains.
        binding.leftDrawerMenu.llReinstall.clickListener {
            onLoading()

            viewModel.addDevice { response ->
                Handler().postDelayed({
                    offLoading()
                    success("Success")
                }, 2000)

            }
        }

        binding.leftDrawerMenu.llSettings.clickListener {
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            start(SettingsActivity::class.java)
        }

        binding.leftDrawerMenu.llAboutSoldemex.clickListener {
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            start(AboutUsActivity::class.java)
        }

        binding.leftDrawerMenu.llQuestion.clickListener {
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            start(QuestionActivity::class.java)
        }

        // Stores the ids of the returned devices as a set, so duplicate ids collapse into one
        // entry; a null data field leaves the stored set untouched.
        viewModel.getDevices { response ->
            response?.data?.let { devices ->
                ArrayList<String>()
                    .apply {
                        devices.forEach { device ->
                            add(device.id.toString())
                        }
                    }.apply {
                        pref.setDevices(
                            this.toSet()
                        )
                    }
            }

        }

        // The premium badge shows for every type except the free BW1.
        if (pref.getPremiumType() != PREMIUM_TYPE.BW1) {
            binding.slPremium.visible()
        } else {
            binding.slPremium.gone()
        }


    }//onStart

    /**
     * Consumes every current subscription purchase. Each successful consume is reported to the
     * server through purchaseCompleted with type 1, and each failure shows the not-restored alert,
     * so with several purchases there is one callback and one message per purchase. A null or
     * empty list shows the alert after 2000 ms.
     */
    fun restore() {
        onLoading()
        if (billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList != null) {
            if (billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList?.size!! > 0) {
                billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList?.forEach { purchase ->
                    val consumeParams =
                        ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            purchaseCompleted(1, purchase)
                        } else {
                            didNotRestore()
                        }
                    }
                }
            } else {
                didNotRestore()
            }
        } else {
            didNotRestore()
        }
    }

    /**
     * Waits 2000 ms, then hides the loading overlay and shows the restore failure alert.
     */
    fun didNotRestore() {
        Handler().postDelayed({
            offLoading()
            JakaPopup.alert(
                this,
                getString(R.string.restore_purchases),
                getString(R.string.gecmis_satin_alma_yuklenemedi)
            )
        }, 2000)
    }

    /**
     * Marks premium locally before the server answers, then reports the sku and token; toString
     * makes a null purchase send the text "null". Type 1 is a restore: success shows the restored
     * message and failure stays silent. Any other type shows purchase success or failure. On
     * success, the activity finishes.
     */
    fun purchaseCompleted(consumeType: Int, purchase: Purchase?) {
        onLoading()
        pref.setPremium(true)

        viewModel.setPremium(purchase?.sku.toString(), purchase?.purchaseToken.toString()) {
            offLoading()
            if (it) {
                if (consumeType == 1) {
                    success(getString(R.string.satin_alinan_oge_tekrar_yuklendi))
                } else {
                    success(getString(R.string.satin_alma_basarili))
                }
                finish()
            } else {
                if (consumeType != 1) {
                    error(getString(R.string.satin_alma_basarisiz))
                }
            }
        }
    }

    /**
     * Stops receiving state reports while hidden; the binding itself stays until onDestroy.
     */
    override fun onStop() {
        super.onStop()
        mVisible = false
        if (mService != null) {
            mService?.unregisterListener(this)
        }
    }//onStop

    /**
     * Unbinds only when the service had connected, since mService is null otherwise. It also stops
     * the measurer and the timer loop and closes the profile data source.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mService != null) {
            unbindService(mServiceConnection)
        }

        mTrafficSpeedMeasurer?.stopMeasuring()//stop speed-indicator
        isTimerRun = false
        mDataSource?.close()
    }//onDestroy

    /**
     * Only detaches the UI listener; the measurer keeps running until onDestroy or the next
     * onConnectedView.
     */
    override fun onPause() {
        super.onPause()
        mTrafficSpeedMeasurer?.removeListener(mStreamSpeedListener)
    }//onPause

    override fun onResume() {
        super.onResume()
        mTrafficSpeedMeasurer?.registerListener(mStreamSpeedListener)
    }//onResume

    /**
     * Update the state dependent UI elements.
     */
    private fun updateView() {//updateView

        // Reads the state once; a null service or state falls into the else branch and is treated
        // as idle. CONNECTING and CONNECTED redraw only when not already in that state, and
        // DISCONNECTING and idle redraw only when isDisconnected is false.
        val state: State? = mService?.state


        if (Timber.treeCount() > 0) {
            Timber.wtf("VpnStateService-${state?.name}")
        }


        when (state) {
            State.CONNECTING -> {//isConnecting
                if (!isConnecting) {
                    onConnectingView()
                    isConnecting = true
                }
                disableOnstart = false
            }
            State.CONNECTED -> {//isConnected
                if (!isConnected) {
                    onConnectedView()
                    isConnected = true

                    isDisconnected = false


                }
                disableOnstart = false
            }
            State.DISCONNECTING -> {//isDisconnected
                isConnecting = false
                isConnected = false

                if (!isDisconnected) {
                    onDisconnectedView("recreate")
                    isDisconnected = true
                }
                disableOnstart = false
            }
            // DISABLED never redraws the main layout. From the second DISABLED report on, and only
            // when some other state has been reported since the last onStart, it slides up the
            // like/unlike panel and clears isDisconnected so a following idle state redraws the
            // disconnected layout. Tapping like, unlike or the background slides the panel away;
            // the first two also send the rating for lastSelectedServerId.
            State.DISABLED -> {
                if (isDisableCount > 0 && !disableOnstart) {
                    isDisconnected = false
                    binding.clLastVpnConnectionLikeUnlike.animate().translationY(0f).setDuration(500).start()
                    binding.viewLastVpnConnectionLikeUnlikeBg.visibleAlpha2()
                    binding.imgIcoLike.clickListener {
                        binding.viewLastVpnConnectionLikeUnlikeBg.invisible()
                        binding.clLastVpnConnectionLikeUnlike.animate().translationY(2000f)
                            .setDuration(800)
                            .start()

                        vpnLike(lastSelectedServerId)
                    }
                    binding.imgIcoUnlike.clickListener {
                        binding.viewLastVpnConnectionLikeUnlikeBg.invisible()
                        binding.clLastVpnConnectionLikeUnlike.animate().translationY(2000f)
                            .setDuration(800)
                            .start()

                        vpnUnlike(lastSelectedServerId)
                    }
                    binding.viewLastVpnConnectionLikeUnlikeBg.setOnClickListener {
                        binding.clLastVpnConnectionLikeUnlike.animate().translationY(2000f)
                            .setDuration(800)
                            .start()
                    }
                }


                // Counted after the check, so the first DISABLED report sees 0 and shows no panel.
                isDisableCount += 1
            }
            else -> {//isIDLE
                isConnecting = false
                isConnected = false

                if (!isDisconnected) {
                    onDisconnectedView("recreate")
                    isDisconnected = true
                }

            }
        }

    }//updateView

    fun onLoading() {
        binding.clLoading.visibleAlpha()
    }

    fun offLoading() {
        binding.clLoading.invisibleAlpha()

    }

    /**
     * premiumPage 1 to 3 opens the matching numbered screen; 0 and any other value open the
     * slider.
     */
    fun onPremium() {
        when (premiumPage) {
            1 ->
                start(Premium1Activity::class.java)
            2 ->
                start(Premium2Activity::class.java)
            3 ->
                start(Premium3Activity::class.java)
            0 ->
                start(PremiumSliderActivity::class.java)

            else ->
                start(PremiumSliderActivity::class.java)
        }
    }

    /**
     * Free BW1 users get Premium3Activity instead of the boost screen; every other type opens
     * BoostActivity.
     */
    fun onBoost() {
        if (pref.getPremiumType() == PREMIUM_TYPE.BW1) {
            start(Premium3Activity::class.java)
        } else {
            start(BoostActivity::class.java)
        }
    }

    fun drawerClicks() {}

    override fun getLayoutRes(): Int {
        return R.layout.activity_main
    }

    /**
     * The empty body makes the system back key do nothing on this screen; toggleLeftMenu reaches
     * the default behaviour by calling super directly.
     */
    override fun onBackPressed() {

    }
}
