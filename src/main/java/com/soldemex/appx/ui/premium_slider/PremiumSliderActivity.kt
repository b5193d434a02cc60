/*
 * Shows a five-page promotional pager that advances itself and sells subscriptions through the
 * billing client. onCreatedFinished builds the pages, starts the slider loop, wires the buttons
 * and connects billing. After a successful setup it reads purchase history, sets the stored
 * premium state from cached subscriptions, and loads product details into premiumSkuList, which
 * the subscribe button and logEvent read. Purchase updates are acknowledged first, then passed to
 * purchaseCompleted, which reports to the view model and closes the screen on success. Every
 * button click clears isSliderRun, the flag that pauses the slider loop.
 */
package com.soldemex.appx.ui.premium_slider

import android.content.Intent
import android.os.Handler
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.birdeveloper.handyutils.error
import com.birdeveloper.handyutils.success
import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.base.FragmentViewPagerAdapter
import com.soldemex.appx.databinding.ActivityPremiumSliderBinding
import com.soldemex.appx.model.PREMIUM_TYPE
import com.soldemex.appx.ui.page_detail.PageDetailActivity
import com.soldemex.appx.ui.signin.SignInActivity
import com.soldemex.appx.util.JakaPopup
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.getPrice
import com.soldemex.appx.util.start
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Implements both billing listeners, so the client delivers new purchases to onPurchasesUpdated
 * and the history query result to onPurchaseHistoryResponse.
 */
class PremiumSliderActivity : BaseActivity<PremiumSliderViewModel, ActivityPremiumSliderBinding>(), PurchasesUpdatedListener, PurchaseHistoryResponseListener {

    /**
     * Assigned in onCreatedFinished before any click listener is attached, so later billing calls
     * find it initialised.
     */
    lateinit var billingClient: BillingClient
    var selectedItemSku: SkuDetails? = null

    override fun getViewModel() = PremiumSliderViewModel::class.java

    /**
     * Resolved by the viewModel() delegate and handed to setViewModel as the first step of
     * onCreatedFinished.
     */
    val premiumSliderViewModel: PremiumSliderViewModel by viewModel()

    var selectedItem: String = "monthly"

    /**
     * Product ids requested as subscriptions by loadAllSku; the setup callback also checks for
     * "boost" when choosing the premium type.
     */
    val premiumList = mutableListOf("weekly", "monthly", "yearly", "boost")
    /**
     * Empty until a loadAllSku query succeeds, and each returned entry is appended. Until then the
     * subscribe button finds no "monthly" entry and logEvent finds no prices.
     */
    var premiumSkuList: MutableList<SkuDetails> = arrayListOf()

    /**
     * handlerSlider moves the pager only while this is true. Each button click sets it to false,
     * and nothing in this class sets it back.
     */
    var isSliderRun = true

    override fun onCreatedFinished() {
        setViewModel(premiumSliderViewModel)

        // Each page gets an argument bundle with the keys title, content and lottie1; only the
        // second page also carries lottie2.
        val fList = arrayListOf<Fragment>()

        fList.add(FragmentPremiumSlider().apply {
            arguments = bundleOf(
                "lottie1" to "pre_01",
                "title" to getString(R.string.slider_title_1),
                "content" to getString(R.string.slider_content_1)
            )
        })

        fList.add(FragmentPremiumSlider().apply {
            arguments = bundleOf(
                "lottie1" to "pre_02_en",
                "lottie2" to "pre_03",
                "title" to getString(R.string.slider_title_2),
                "content" to getString(R.string.slider_content_2)
            )
        })

        fList.add(FragmentPremiumSlider().apply {
            arguments = bundleOf(
                "lottie1" to "pre_08",
                "title" to getString(R.string.slider_title_3),
                "content" to getString(R.string.slider_content_3)
            )
        })

        fList.add(FragmentPremiumSlider().apply {
            arguments = bundleOf(
                "lottie1" to "pre_04",
                "title" to getString(R.string.slider_title_4),
                "content" to getString(R.string.slider_content_4)
            )
        })

        fList.add(FragmentPremiumSlider().apply {
            arguments = bundleOf(
                "lottie1" to "pre_05",
                "title" to getString(R.string.slider_title_5),
                "content" to getString(R.string.slider_content_5)
            )
        })

        val adapter = FragmentViewPagerAdapter(
            supportFragmentManager,
            fList
        )

        binding.viewPager.adapter = adapter
        adapter.notifyDataSetChanged()
        // Starting at page 0 lets handlerSlider count up to its wrap point at index 4.
        binding.viewPager.currentItem = 0

        var nowPosition = 0

        binding.viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int){}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int){}
            override fun onPageSelected(position: Int){
                nowPosition = position
            }
        })

        // Starts the auto-advance loop right away, independent of the billing connection below.
        handlerSlider()

        // ------------------------------ IN APP BILLING -----------------------------------------
        loadingShow()
        // The billing library's builder expects enablePendingPurchases before build.
        // setListener(this) routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()

        billingClient.startConnection(object : BillingClientStateListener {

            // Hides the loader and, after 3000 ms, reconnects with the same listener object, so a
            // lost connection keeps retrying.
            override fun onBillingServiceDisconnected() {
                loadingHide()
                Handler().postDelayed({
                    billingClient.startConnection(this)
                }, 3000)
            }

            // Only an OK result continues. On any other code the loader stays visible and this
            // callback schedules no retry.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (Timber.treeCount() > 0) Timber.d("billingResult.debugmessage: ${billingResult.debugMessage}")
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {

                    // The history result arrives in onPurchaseHistoryResponse, which sends each
                    // record to purchaseCompleted.
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, this@PremiumSliderActivity)

                    // Reads cached subscriptions synchronously. Each purchased entry sets premium
                    // to true, and the last one decides the type: for example, [boost, monthly]
                    // ends as BW2. A null or empty list sets BW1 but does not clear the premium
                    // flag. A non-empty list with nothing in the PURCHASED state changes nothing.
                    val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    if (purchasesResult != null) {
                        if (purchasesResult.purchasesList != null && purchasesResult.purchasesList!!.size > 0) {
                            for (item in purchasesResult.purchasesList!!) {
                                if (item.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                                if (Timber.treeCount() > 0) Timber.d("queryPurchaseHistoryAsync ----> $item")
                                pref.setPremium(true)
                                if (item.sku == "boost") {
                                    pref.setPremiumType(PREMIUM_TYPE.BW3)
                                } else {
                                    pref.setPremiumType(PREMIUM_TYPE.BW2)
                                }
                            }
                        } else {
                            pref.setPremiumType(PREMIUM_TYPE.BW1)
                        }
                    }
                    // Runs after the purchase check whether or not a subscription was found.
                    loadAllSku()
                }
            }
        })

        // Launches the purchase flow only for the loaded "monthly" entry; the other loaded
        // products are never offered here.
        binding.slSubscribeNow.clickListener {
            isSliderRun = false

            for (item in premiumSkuList) {
                if (item.sku == "monthly") {
                    val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(item).build()
                    billingClient.launchBillingFlow(this, billingFlowParams)
                }
            }
        }

        binding.imgClose.clickListener {
            isSliderRun = false
            finish()
        }

        binding.txtSignIn.clickListener {
            isSliderRun = false
            start(SignInActivity::class.java)
            // Starts sign-in with a slide-up transition instead of the default animation.
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }

        binding.txtRestorePurchases.clickListener {
            isSliderRun = false
            restore()
        }

        binding.txtProceedWithBasic.clickListener {
            isSliderRun = false
            finish()
        }

        // Underlines the whole string by spanning from 0 to its full length; the two labels below
        // use the same pattern.
        val spannableA = SpannableString(getString(R.string.subscription_terms))
        spannableA.setSpan(UnderlineSpan(), 0, getString(R.string.subscription_terms).length, 0)
        binding.txtSubscriptionTerms.text = spannableA
        binding.txtSubscriptionTerms.clickListener {
            isSliderRun = false
            // PageDetailActivity receives the screen title and the page address as the "title" and
            // "url" extras.
            val intent = Intent(this, PageDetailActivity::class.java)
            intent.putExtra("title", getString(R.string.android_subscriptions))
            intent.putExtra("url", "https://google.com")
            startActivity(intent)
        }

        val spannableB = SpannableString(getString(R.string.privacy))
        spannableB.setSpan(UnderlineSpan(), 0, getString(R.string.privacy).length, 0)
        binding.txtPrivacy.text = spannableB
        binding.txtPrivacy.clickListener {
            isSliderRun = false
            val intent = Intent(this, PageDetailActivity::class.java)
            intent.putExtra("title", getString(R.string.privacy_policy))
            intent.putExtra("url", "https://google.com")
            startActivity(intent)
        }

        val spannableC = SpannableString(getString(R.string.terms_of_use))
        spannableC.setSpan(UnderlineSpan(), 0, getString(R.string.terms_of_use).length, 0)
        binding.txtTermsOfUse.text = spannableC
        binding.txtTermsOfUse.clickListener {
            isSliderRun = false
            val intent = Intent(this, PageDetailActivity::class.java)
            intent.putExtra("title", getString(R.string.terms_of_service))
            intent.putExtra("url", "https://google.com")
            startActivity(intent)
        }
    }

    /**
     * Asks for subscription details of every id in premiumList. Only an OK response with a
     * non-empty list fills premiumSkuList and hides the loader. An error code, a null list or an
     * empty list each retry after 2000 ms, so the loader stays up until a query succeeds.
     */
    fun loadAllSku() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(premiumList)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        billingClient.querySkuDetailsAsync(params
        ) { response, skuDetailsList ->
            if (response.responseCode == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null) {
                    if (skuDetailsList.isNotEmpty()) {
                        for (item in skuDetailsList) {
                            premiumSkuList.add(item)
                            if (item.sku == "monthly") {
                                // The monthly entry supplies the trial length for the title and
                                // its formatted price, plus the month word, for the content.
                                binding.txtTitle.text = getString(R.string.start_your_s_day_free_trial, item.freeTrialPeriod)
                                binding.txtContent.text = getString(R.string.then_s_per_s, item.getPrice(), getString(R.string.month))
                            }
                        }
                        loadingHide()
                    } else {
                        Handler().postDelayed({
                            loadAllSku()
                        }, 2000)
                    }
                } else {
                    Handler().postDelayed({
                        loadAllSku()
                    }, 2000)
                }
            } else {
                Handler().postDelayed({
                    loadAllSku()
                }, 2000)
            }
        }
    }

    /**
     * With OK and a list, each purchase in the PURCHASED state is acknowledged; pending ones are
     * skipped. Any other case, including OK with a null list, sets result code 1001 with
     * PREMIUM=0. A user cancel only adds a log line before that.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (Timber.treeCount() > 0) Timber.d("purchase: ${purchase.sku}")
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                val token = purchase.purchaseToken
                acknowledgePurchase(purchase, token)
            }
        } else {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                if (Timber.treeCount() > 0) Timber.d("Kullanıcı Kendisi İptal Etti")
            }
            val resultIntent = Intent()
            resultIntent.putExtra("PREMIUM", 0)
            setResult(1001, resultIntent)
        }
    }

    /**
     * Only an acknowledged (OK) purchase goes on to purchaseCompleted and logEvent. On other codes
     * the result is just logged.
     */
    private fun acknowledgePurchase(purchase: Purchase, token: String) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()

        billingClient.acknowledgePurchase(acknowledgePurchaseParams
        ) { billingResult ->
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseCompleted(purchase.sku, token)
                logEvent(purchase.sku)
            }
            if (Timber.treeCount() > 0) Timber.d("responseCode: $responseCode -- debugMessage: $debugMessage -- result: ${purchase.sku} -- ${purchase.purchaseToken} ||||| ${purchase.toString()}")
        }
    }

    /**
     * Finds the loaded entry for this sku and parses its display price into a currency and a
     * number, which are only logged. Example: "USD 4.99" splits on whitespace into currency USD
     * and 4.99. "$4.99" has no second part, so get(1) throws; the fallback takes "$" as currency
     * and parses "4.99" from the rest.
     */
    fun logEvent(sku: String) {
        for (item in premiumSkuList) {
            if (sku == item.sku) {
                if (Timber.treeCount() > 0) Timber.d("price: ${item.price}")
                var price: Double = 0.0
                var currency: String = ""
                try {
                    currency = item.price.split(Regex("\\s")).get(0)
                    price = item.price.split(Regex("\\s")).get(1).toDouble()
                } catch (e: Exception) {
                    // Fallback: the first character is the currency symbol, and the loop copies
                    // every character after it into priceText.
                    currency = item.price.get(0).toString()
                    var priceText: String = ""
                    var boolean = false
                    item.price.forEach {
                        if (boolean) priceText += it
                        boolean = true
                    }

                    try {
                        price = priceText.toDouble()
                    } catch (e: Exception) {
                        price = priceText.replace(",", ".").toDouble()
                    }
                }

                if (Timber.treeCount() > 0) Timber.d("---------------------------")
                if (Timber.treeCount() > 0) Timber.d("price: $price --- currency: $currency")
                if (Timber.treeCount() > 0) Timber.d("---------------------------")
            }
        }
    }

    /**
     * Ignores non-OK results and a null list. Each record triggers its own purchaseCompleted call,
     * and the first one the view model accepts finishes the activity.
     */
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryList: MutableList<PurchaseHistoryRecord>?) {
        if (Timber.treeCount() > 0) Timber.d("onPurchaseHistoryResponse: $purchaseHistoryList")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchaseHistoryList != null) {
                for (item in purchaseHistoryList) {
                    val purchaseToken = item.purchaseToken
                    val purchaseData = item.sku
                    purchaseCompleted(purchaseData, purchaseToken)
                }
            }
        }
    }

    /**
     * Shows the loader while the view model records the sku and token. The callback's boolean
     * decides the outcome: true stores premium, shows success and finishes; false shows an error
     * and keeps the screen open.
     */
    fun purchaseCompleted(sku: String, purchaseToken: String) {
        loadingShow()
        viewModel.setPremium(sku, purchaseToken) {
            loadingHide()
            if (it) {
                pref.setPremium(true)
                success(getString(R.string.satin_alma_basarili))
                finish()
            } else {
                error(getString(R.string.satin_alma_basarisiz))
            }
        }
    }

    /**
     * Reads cached subscriptions synchronously. Each purchased one is consumed, and the consume
     * callback ignores its result, so purchaseCompleted runs for every item either way. With no
     * purchased items or a null list, the loader stays for 2000 ms before the alert appears.
     */
    fun restore() {
        loadingShow()
        if (billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList != null) {
            billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList?.let { purchases ->
                val purchased = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (purchased.size > 0) {
                    purchased.let {
                        for (item in it) {
                            val consumParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(item.purchaseToken)
                                .build()

                            billingClient.consumeAsync(consumParams) { _, _ ->
                                purchaseCompleted(item.sku, item.purchaseToken)
                            }
                        }
                    }
                } else {
                    Handler().postDelayed({
                        loadingHide()
                        JakaPopup.alert(this, getString(R.string.restore_purchases), getString(R.string.gecmis_satin_alma_yuklenemedi))
                    }, 2000)
                }
            }
        } else {
            Handler().postDelayed({
                loadingHide()
                JakaPopup.alert(this, getString(R.string.restore_purchases), getString(R.string.gecmis_satin_alma_yuklenemedi))
            }, 2000)
        }
    }

    /**
     * Reschedules itself on every pass. While running, it waits 3000 ms and then either wraps from
     * page 4 to 0 or moves forward by one (for example 2 to 3). While paused, it checks again
     * every 1000 ms without moving the pager.
     */
    fun handlerSlider() {
        if (isSliderRun) {
            if (binding.viewPager.currentItem == 4) {
                Handler().postDelayed({
                    binding.viewPager.currentItem = 0
                    handlerSlider()
                }, 3000)
            } else {
                Handler().postDelayed({
                    binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                    handlerSlider()
                }, 3000)
            }
        } else {
            Handler().postDelayed({
                handlerSlider()
            }, 1000)
        }
    }

    /**
     * Supplies the layout the base activity inflates and binds as ActivityPremiumSliderBinding.
     */
    override fun getLayoutRes(): Int {
        return R.layout.activity_premium_slider
    }

}
