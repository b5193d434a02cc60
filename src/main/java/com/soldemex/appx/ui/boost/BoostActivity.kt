/*
 * Sells and restores subscriptions through the Play Billing client, and records the premium state
 * in shared preferences and through the view model. Setup connects the billing client. Once
 * connected, it reads in-app purchase history and owned SUBS purchases to set pref.premiumType,
 * then loads SKU details for premiumList into premiumSkuList. The purchase button looks up its
 * SkuDetails in premiumSkuList, so it does nothing until loadAllSku has filled that list.
 * Purchases are acknowledged in onPurchasesUpdated and end in purchaseCompleted, which purchase
 * history and restore also reach; it asks the view model to set premium and closes the screen on
 * success.
 */
package com.soldemex.appx.ui.boost

import android.content.Intent
import android.os.Handler
import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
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
import com.soldemex.appx.databinding.ActivityBoostBinding
import com.soldemex.appx.model.PREMIUM_TYPE
import com.soldemex.appx.util.JakaPopup
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.getPrice
import com.soldemex.appx.util.startPage
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BoostActivity: BaseActivity<BoostViewModel, ActivityBoostBinding>(), PurchasesUpdatedListener, PurchaseHistoryResponseListener {
    override fun getViewModel() = BoostViewModel::class.java
    override fun getLayoutRes() = R.layout.activity_boost
    /**
     * Assigned in onCreatedFinished before startConnection, so any billing call made before that
     * method runs throws.
     */
    lateinit var billingClient: BillingClient
    val boostViewModel: BoostViewModel by viewModel()
    /**
     * SKU ids requested as SUBS in loadAllSku; only "boost" is used here for buying and for the
     * price label.
     */
    val premiumList = mutableListOf("weekly", "monthly", "yearly", "boost")
    /**
     * Filled by the loadAllSku callback, which appends and never clears, so each repeated load
     * adds the same SkuDetails again.
     */
    var premiumSkuList: MutableList<SkuDetails> = ArrayList()

    override fun onCreatedFinished() {
        // Must be set before any billing callback fires, because purchaseCompleted calls
        // viewModel.setPremium.
        viewModel = boostViewModel
        // Registering this activity as the listener routes every launchBillingFlow result to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this).build()
        billingClient.startConnection(object: BillingClientStateListener{
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode: Int = billingResult.responseCode
                if(responseCode == BillingClient.BillingResponseCode.OK) {
                    // History arrives later in onPurchaseHistoryResponse, which calls
                    // purchaseCompleted for each record, whatever the SUBS check below finds.
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, this@BoostActivity)
                    // Reads the client's cached owned subscriptions; the filter keeps only
                    // PURCHASED ones, so pending purchases count as not owned.
                    val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    val purchasedList = purchasesResult.purchasesList
                        ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    // Each owned purchase sets premium, and premiumType keeps the value for the
                    // last one, e.g. [boost, monthly] ends as BW2 and [monthly, boost] as BW3.
                    if(purchasedList != null && purchasedList.isNotEmpty()) {
                        purchasedList.let {
                            for (purchase in it) {
                                if (Timber.treeCount() > 0) {
                                    Timber.d("queryPurchaseHistoryAsync ----> ${purchase.sku}")
                                }
                                pref.premium = true
                                if (purchase.sku == "boost")
                                    pref.premiumType = PREMIUM_TYPE.BW3
                                else
                                    pref.premiumType = PREMIUM_TYPE.BW2
                            }
                        }
                    } else {
                        // No owned subscription gives type BW1, while pref.premium is left as it
                        // was.
                        pref.premiumType = PREMIUM_TYPE.BW1
                    }
                    // SKU details load only after an OK setup; any other setup code leaves
                    // premiumSkuList empty.
                    loadAllSku()
                }
            }

            override fun onBillingServiceDisconnected() {
                loadingHide()
                // The retry passes this same listener, so a successful reconnect repeats the whole
                // setup path, including loadAllSku.
                val handler = Handler()
                // Try to reconnect after a short delay
                handler.postDelayed({ billingClient.startConnection(this) }, 3000)
            }
        })
        binding.slIncreaseSped.clickListener {
            // Launches a flow for each SkuDetails whose id is "boost"; with an empty list the
            // click has no effect.
            premiumSkuQuery@for(sku in premiumSkuList) {
                if(sku.sku != "boost") continue@premiumSkuQuery
                val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(sku).build()
                billingClient.launchBillingFlow(this@BoostActivity, billingFlowParams)
            }
        }
        binding.imgClose.clickListener { onBackPressed() }
        binding.txtRestore.clickListener { restore() }
        // Underlines the full label text; the privacy and terms-of-use labels below use the same
        // span.
        getString(R.string.subscription_terms).let {
            val content = SpannableString(it)
            content.setSpan(UnderlineSpan(), 0, it.length, 0)
            binding.txtSubscriptionTerms.text = content
        }
        binding.txtSubscriptionTerms.clickListener {
            startPage(
                this,
                getString(R.string.android_subscriptions),
                "about_us_about_subs"
            )
        }
        getString(R.string.privacy).let {
            val content = SpannableString(it)
            content.setSpan(UnderlineSpan(), 0, it.length, 0)
            binding.txtPrivacy.text = content
        }
        binding.txtPrivacy.clickListener {
            startPage(
                this,
                getString(R.string.privacy_policy),
                "privacy_policy_blue"
            )
        }
        getString(R.string.terms_of_use).let {
            val content = SpannableString(it)
            content.setSpan(UnderlineSpan(), 0, it.length, 0)
            binding.txtTermsOfUse.text = content
        }
        binding.txtTermsOfUse.clickListener {
            startPage(
                this,
                getString(R.string.terms_of_service),
                "about_us_t_and_c"
            )
        }
    }

    //Subscription list of SKUs
    fun loadAllSku() {
        // Results come back on the callback below, not on this call.
        billingClient.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder()
                .setSkusList(premiumList)
                .setType(BillingClient.SkuType.SUBS).build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) run {
                // For a null or empty list, loadingHide is never reached, because it only runs
                // inside the loop.
                if (skuDetailsList == null || skuDetailsList.isEmpty()) { return@run }
                else {
                    for (skuDetails in skuDetailsList) {
                        premiumSkuList.add(skuDetails)
                        // Only the "boost" price fills the one-month label, formatted through
                        // getPrice.
                        if (skuDetails.sku == "boost") {
                            binding.txtOneMonthlyPrice.text =
                                getString(R.string._1_month_s, getPrice(skuDetails))
                        }
                        // Runs once per SKU; the first pass already hides the indicator.
                        loadingHide()
                    }
                }
            }
        }
    }

    /**
     * Receives the outcome of flows started by launchBillingFlow.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                if (Timber.treeCount() > 0) {
                    Timber.d("purchase: ${purchase.sku}")
                }
                // Pending and other states are skipped and not acknowledged here.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                val purchaseToken = purchase.purchaseToken
                acknowledgePurchase(purchase, purchaseToken)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (Timber.treeCount() > 0) {
                Timber.d("Kullanıcı Kendisi İptal Etti")
            }
            val intent = Intent()
            intent.putExtra("PREMIUM", 0)
            setResult(1001, intent)
        } else {
            val intent = Intent()
            intent.putExtra("PREMIUM", 0)
            setResult(1001, intent)
        }
    }

    private fun acknowledgePurchase(purchase: Purchase, purchaseToken: String) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // The callback runs purchaseCompleted and logEvent whatever responseCode the
        // acknowledgement returns.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            purchaseCompleted(purchase.sku, purchaseToken)
            logEvent(purchase.sku)
            if (Timber.treeCount() > 0) {
                Timber.d("responseCode: $responseCode -- debugMessage: $debugMessage -- result: ${purchase.sku}")
            }
        }
    }

    /**
     * Finds SkuDetails with a matching id and parses its formatted price into currency and amount,
     * which are only logged.
     */
    fun logEvent(sku: String) {
        for (skuDetails in premiumSkuList) {
            if (sku == skuDetails.sku) {
                if (Timber.treeCount() > 0) {
                    Timber.d("price: ${skuDetails.price}")
                }
                // Splits on whitespace, e.g. "USD 4.99" gives currency "USD" and price 4.99.
                val priceAndCurrencyList = skuDetails.price.split("\\s".toRegex()).toTypedArray()
                var currency = priceAndCurrencyList[0]
                var price: Double
                try {
                    price = skuDetails.price.split("\\s".toRegex()).toTypedArray()[1].toDouble()
                } catch (e: Exception) {
                    currency = skuDetails.price[0].toString()
                    var priceCurrent: String? = ""
                    var isFirstElement = 0
                    for (ch in skuDetails.price) {
                        if (isFirstElement != 0) {
                            priceCurrent += ch
                        }
                        isFirstElement++
                    }
                    price = try {
                        priceCurrent!!.toDouble()
                    } catch (eN: Exception) {
                        // Handles a decimal comma: "4,99" fails to parse and becomes "4.99"; if
                        // this parse also fails, the exception leaves the acknowledgement callback
                        // uncaught.
                        priceCurrent!!.replace(",", ".").toDouble()
                    }
                }
                if (Timber.treeCount() > 0) {
                    Timber.d("---------------------------")
                }
                if (Timber.treeCount() > 0) {
                    Timber.d("price: $price --- currency: $currency")
                }
                if (Timber.treeCount() > 0) {
                    Timber.d("---------------------------")
                }
            }
        }
    }

    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchaseHistoryList: MutableList<PurchaseHistoryRecord>?
    ) {
        if (Timber.treeCount() > 0) {
            Timber.d("onPurchaseHistoryResponse: ${purchaseHistoryList?.map { it.sku }}")
        }
        // A null list or a non-OK result does nothing.
        if (purchaseHistoryList != null) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (record in purchaseHistoryList) {
                    val purchaseToken = record.purchaseToken
                    // Each history record triggers its own setPremium call and loading cycle.
                    purchaseCompleted(record.sku, purchaseToken)
                }
            }
        }
    }

    fun purchaseCompleted(sku: String, purchaseToken: String) {
        loadingShow()
        // Set before the server call, so it stays true even when setPremium reports failure.
        pref.premium = true
        viewModel.setPremium(sku, purchaseToken) { status ->
            loadingHide()
            // Only success closes the screen; failure shows an error and keeps it open.
            if (status) {
                success(this@BoostActivity, getString(R.string.satin_alma_basarili))
                finish()
            } else {
                error(this@BoostActivity, getString(R.string.satin_alma_basarisiz))
            }
        }
    }

    /**
     * Restores from cached SUBS purchases; a null or empty result shows an alert after a 2-second
     * delay.
     */
    fun restore() {
        loadingShow()
        val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        if (purchasesResult.purchasesList == null) {
            Handler().postDelayed({
                loadingHide()
                JakaPopup.alert(
                    this@BoostActivity,
                    getString(R.string.restore_purchases),
                    getString(R.string.gecmis_satin_alma_yuklenemedi)
                )
            }, 2000)
        } else billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList?.let { purchasesList ->
            if (purchasesList.isNotEmpty()) {
                billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList
                    ?.let {
                        for (purchase in it) {
                            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                            // Each PURCHASED subscription is consumed, and purchaseCompleted runs
                            // in the callback whatever the consume result.
                            val consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            billingClient.consumeAsync(
                                consumeParams,
                                ConsumeResponseListener { _, _ ->
                                    purchaseCompleted(purchase.sku, purchase.purchaseToken)
                                }
                            )
                        }
                    }
            } else {
                Handler().postDelayed({
                    loadingHide()
                    JakaPopup.alert(
                        this@BoostActivity,
                        getString(R.string.restore_purchases),
                        getString(R.string.gecmis_satin_alma_yuklenemedi)
                    )
                }, 2000)
            }
        }
    }
}
