/*
 * Runs a subscription paywall on Google Play Billing: it connects a BillingClient, syncs the
 * stored premium state from existing purchases, shows monthly and yearly prices, and launches
 * purchase flows. When setup succeeds, onCreatedFinished queries in-app history, which ends in
 * onPurchaseHistoryResponse, then reads active subscriptions to set the premium type, and then
 * calls loadAllSku. loadAllSku fills premiumSkuList, and the buy buttons and logEvent can only
 * find a product after it has done so. New purchases arrive in onPurchasesUpdated, are
 * acknowledged if needed, and end in purchaseCompleted, which marks the user premium, reports the
 * SKU and token through viewModel.setPremium, and closes the screen on success.
 */
package com.soldemex.appx.ui.premium_3

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.SkuType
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
import com.android.billingclient.api.SkuDetailsResponseListener
import com.birdeveloper.handyutils.error
import com.birdeveloper.handyutils.success
import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivityPremium3Binding
import com.soldemex.appx.model.PREMIUM_TYPE
import com.soldemex.appx.ui.page_detail.PageDetailActivity
import com.soldemex.appx.util.JakaPopup
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.getPrice
import com.soldemex.appx.util.getPriceMod
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The activity is both the purchase listener given to the BillingClient builder and the history
 * listener for queryPurchaseHistoryAsync, so both kinds of billing result are handled by this
 * class.
 */
class Premium3Activity : BaseActivity<Premium3ViewModel, ActivityPremium3Binding>(), PurchasesUpdatedListener, PurchaseHistoryResponseListener {
    override fun getViewModel() = Premium3ViewModel::class.java

    /**
     * The Koin-provided instance is assigned to viewModel in onCreatedFinished, so
     * purchaseCompleted reports through this same object.
     */
    val premium3ViewModel: Premium3ViewModel by viewModel()

    override fun getLayoutRes() = R.layout.activity_premium_3

    /**
     * This is set at the start of onCreatedFinished, and every billing method here uses it, so
     * none of them may run earlier.
     */
    private lateinit var billingClient: BillingClient

    /**
     * These product ids are queried as subscriptions in loadAllSku. Only "monthly" and "yearly"
     * get labels and buttons, and "boost" only affects the premium type during setup.
     */
    val premiumList = mutableListOf("weekly", "monthly", "yearly", "boost")
    /**
     * Each successful loadAllSku response appends to this list, and nothing here clears it.
     */
    var premiumSkuList = mutableListOf<SkuDetails>()

    override fun onCreatedFinished() {
        this.viewModel = premium3ViewModel

        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases().setListener(this).build()
        // Connecting is asynchronous, and everything that needs a ready client runs inside
        // onBillingSetupFinished.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    // In-app (not subscription) history is requested here, and its records arrive
                    // in onPurchaseHistoryResponse.
                    billingClient.queryPurchaseHistoryAsync("inapp", this@Premium3Activity)
                    // queryPurchases returns synchronously from the client's cache of current
                    // subscription purchases.
                    val purchasesResult = billingClient.queryPurchases(SkuType.SUBS)
                    // With no active subscription the type becomes BW1, and the premium flag is
                    // not changed here.
                    if (purchasesResult?.purchasesList == null || purchasesResult.purchasesList!!.isEmpty()) {
                        pref.setPremiumType(PREMIUM_TYPE.BW1)
                    } else {
                        // Each purchase overwrites the type, so the last one in the list decides.
                        // For example, [boost, monthly] ends as BW2.
                        purchasesResult.purchasesList?.forEach { purchaseHistoryRecord ->
                            if (Timber.treeCount() > 0)
                                Timber.d("queryPurchaseHistoryAsync ----> $purchaseHistoryRecord")
                            pref.setPremium(true)
                            if (purchaseHistoryRecord.sku == "boost")
                                pref.setPremiumType(PREMIUM_TYPE.BW3)
                            else
                                pref.setPremiumType(PREMIUM_TYPE.BW2)
                        }
                    }

                    // Prices load only after a successful setup. If setup fails, premiumSkuList
                    // stays empty and the buy buttons do nothing.
                    loadAllSku()
                }
            }

            // This reconnects after 3 seconds with the same listener, so a later successful setup
            // repeats the history query, the type sync and loadAllSku.
            override fun onBillingServiceDisconnected() {
                loadingHide()
                // Try to reconnect after a short delay
                Handler().postDelayed({ billingClient.startConnection(this) }, 3000)
            }
        })

        // The product is looked up by id in premiumSkuList, so a tap before prices have loaded
        // launches no flow.
        binding.slMontlyNow.clickListener {
            premiumSkuList.forEach { skuDetails ->
                if (skuDetails.sku == "monthly") {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()

                    billingClient.launchBillingFlow(this, flowParams)
                }
            }
        }

        binding.clYearlyNow.clickListener {
            premiumSkuList.forEach { skuDetails ->
                if (skuDetails.sku == "yearly") {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()

                    billingClient.launchBillingFlow(this, flowParams)
                }
            }
        }

        binding.imgClose.clickListener {
            onBackPressed()
        }

        binding.txtRestore.clickListener {
            restore()
        }

        val subsTerms = getString(R.string.subscription_terms)
        val spannableStringSubsTerms = SpannableString(subsTerms)
        // The underline spans the whole string, from index 0 to its length.
        spannableStringSubsTerms.setSpan(UnderlineSpan(), 0, subsTerms.length, 0)
        binding.txtSubscriptionTerms.text = spannableStringSubsTerms

        binding.txtSubscriptionTerms.clickListener {
            // PageDetailActivity receives the page title and URL as the "title" and "url" extras.
            // The privacy and terms links below follow the same pattern.
            val pageDetail = Intent(this, PageDetailActivity::class.java)
            pageDetail.putExtra("title", getString(R.string.android_subscriptions))
            pageDetail.putExtra("url", "https://google.com")
            startActivity(pageDetail)
        }

        val privacy = getString(R.string.privacy)
        val spannableStringPrivacy = SpannableString(privacy)
        spannableStringPrivacy.setSpan(UnderlineSpan(), 0, privacy.length, 0)
        binding.txtPrivacy.text = spannableStringPrivacy

        binding.txtPrivacy.clickListener {
            val pageDetail = Intent(this, PageDetailActivity::class.java)
            pageDetail.putExtra("title", getString(R.string.privacy_policy))
            pageDetail.putExtra("url", "https://google.com")
            startActivity(pageDetail)
        }

        val termsOfUse = getString(R.string.terms_of_use)
        val spannableStringTermsOfUse = SpannableString(termsOfUse)
        spannableStringTermsOfUse.setSpan(UnderlineSpan(), 0, termsOfUse.length, 0)
        binding.txtTermsOfUse.text = spannableStringTermsOfUse

        binding.txtTermsOfUse.clickListener {
            val pageDetail = Intent(this, PageDetailActivity::class.java)
            pageDetail.putExtra("title", getString(R.string.terms_of_service))
            pageDetail.putExtra("url", "https://google.com")
            startActivity(pageDetail)
        }
    }

    /**
     * Subscription details for premiumList are requested asynchronously, and the callback stores
     * them and fills the price labels.
     */
    fun loadAllSku() {
        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
            .setSkusList(premiumList).setType(SkuType.SUBS).build()

        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder, object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    // A non-OK or empty response changes nothing. loadingHide is only reached
                    // inside the loop, so this path never calls it.
                    if (!skuDetailsList.isNullOrEmpty()) {
                        for (skuDetails in skuDetailsList) {
                            premiumSkuList.add(skuDetails)

                            when (skuDetails.sku) {
                                "monthly" -> binding.txtMontly.text = getString(R.string.s_month, getPrice(skuDetails))
                                "yearly" -> {
                                    binding.txtYearlyPrice.text = getString(R.string.s_year, getPrice(skuDetails))
                                    // The yearly card also shows a second amount, from
                                    // getPriceMod(10), in the per-month string format.
                                    binding.txtYearlyDiscount.text = getString(R.string.s_month, skuDetails.getPriceMod(10))
                                }
                            }

                            // This runs once for every returned product, not once after the loop.
                            loadingHide()
                        }
                    }
                }
            }
        })
    }

    /**
     * This receives the outcome of launchBillingFlow. Only an OK result with a non-null list is
     * processed.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (Timber.treeCount() > 0) Timber.d("purchase: ${purchase.sku}")
                // Pending or other non-purchased states are skipped, and this method handles no
                // later change of their state.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                // A purchase that is already acknowledged needs no acknowledge call and goes
                // straight to completion.
                if (purchase.isAcknowledged) {
                    purchaseCompleted(purchase.sku, purchase.purchaseToken)
                    logEvent(purchase.sku)
                    continue
                }
                acknowledgePurchase(purchase, purchase.purchaseToken)
            }
        } else {
            if (billingResult.responseCode ==  BillingClient.BillingResponseCode.USER_CANCELED) {
                if (Timber.treeCount() > 0) Timber.d("Kullanıcı Kendisi İptal Etti")
            }
            // On cancellation or any other failure, the result is code 1001 with PREMIUM set to 0,
            // and the activity stays open.
            val returnIntent = Intent()
            returnIntent.putExtra("PREMIUM", 0)
            setResult(1001, returnIntent)
        }
    }

    /**
     * Acknowledging the purchase's token with Play happens before it is treated as completed.
     */
    @SuppressLint("TimberArgCount", "TimberExceptionSignatureDetector", "TimberTagLength", "SetTextI18n")
    private fun acknowledgePurchase(purchase: Purchase, purchaseToken: String) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // ACKNOWLEDGE
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, object : AcknowledgePurchaseResponseListener {
            override fun onAcknowledgePurchaseResponse(result: BillingResult) {
                val responseCode = result.responseCode
                val debugMessage = result.debugMessage

                // Only an OK acknowledgement leads to purchaseCompleted. The debug log runs
                // whatever the response.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    purchaseCompleted(purchase.sku, purchaseToken)
                    logEvent(purchase.sku)
                }

                if (Timber.treeCount() > 0)  Timber.d("responseCode: $responseCode -- debugMessage: $debugMessage -- result: ${purchase.sku} -- ${purchase.purchaseToken} ||||| ${purchase.toString()}")
            }
        })
    }

    @SuppressLint("TimberArgCount", "TimberExceptionSignatureDetector")
    fun logEvent(sku: String) {
        premiumSkuList.forEach { skuDetails ->
            if (sku == skuDetails.sku) {
                if (Timber.treeCount() > 0) Timber.d("price: ${skuDetails.price}")
                var currency: String
                var lastPrice: Double
                try {
                    // Splitting on whitespace covers prices like "TRY 29.99", which gives "TRY"
                    // and 29.99. Without a space, index 1 throws and the fallback runs.
                    currency = skuDetails.price.split("\\s".toRegex()).toTypedArray()[0]
                    lastPrice = skuDetails.price.split("\\s".toRegex()).toTypedArray()[1].toDouble()
                } catch (ex: Exception) {
                    // The fallback takes the first character as the currency. For example, "€4,99"
                    // gives "€", and the remainder "4,99".
                    currency = skuDetails.price[0].toString()
                    var price = ""
                    var started = false
                    // The started flag skips only the first character and copies every later one.
                    for (char in skuDetails.price) {
                        if (started) {
                            price += char
                        }
                        started = true
                    }
                    try {
                        lastPrice = price.toDouble()
                    } catch (ex: Exception) {
                        // A decimal comma is turned into a dot, so "4,99" becomes 4.99. If that
                        // still fails to parse, the exception leaves logEvent.
                        lastPrice = price.replace(",", ".").toDouble()
                    }
                }

                if (Timber.treeCount() > 0) Timber.d("---------------------------")
                if (Timber.treeCount() > 0) Timber.d("price: ${lastPrice} --- currency: ${currency}")
                if (Timber.treeCount() > 0) Timber.d("---------------------------")
            }
        }
    }

    /**
     * Every in-app history record is passed to purchaseCompleted, so each one gets its own
     * loading, server call and possible finish.
     */
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryList: MutableList<PurchaseHistoryRecord>?) {

        if (Timber.treeCount() > 0) Timber.d("onPurchaseHistoryResponse: $purchaseHistoryList")
        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK && purchaseHistoryList != null) {
            for (purchaseRecord in purchaseHistoryList) {
                purchaseCompleted(purchaseRecord.sku, purchaseRecord.purchaseToken)
            }
        }
    }

    /**
     * The local premium flag is set before the view model answers, so it stays true even if
     * setPremium reports failure.
     */
    fun purchaseCompleted(sku: String, purchaseToken: String) {
        loadingShow()
        pref.setPremium(true)

        // The callback's boolean decides the outcome: true shows a success message and closes the
        // screen, and false shows an error and keeps it open.
        viewModel.setPremium(sku, purchaseToken) {
            loadingHide()
            if (it) {
                success(getString(R.string.satin_alma_basarili))
                finish()
            } else {
                error(getString(R.string.satin_alma_basarisiz))
            }
        }
    }

    /**
     * This re-reads current subscriptions. Each check queries the client again rather than reusing
     * purchasesResult.
     */
    fun restore() {
        loadingShow()

        val purchasesResult = billingClient.queryPurchases(SkuType.SUBS)
        if (purchasesResult.purchasesList != null) {
            val result = billingClient.queryPurchases(SkuType.SUBS)
            if (result.purchasesList != null) {
                if (result.purchasesList!!.size > 0) {

                    // Each subscription purchase is consumed by token, and only an OK consume
                    // leads to purchaseCompleted for that SKU.
                    billingClient.queryPurchases(SkuType.SUBS).purchasesList?.let { purchasesList ->
                        purchasesList.forEach { purchase ->
                            billingClient.consumeAsync(
                                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
                                ConsumeResponseListener { consumeResult, _ ->
                                    loadingHide()
                                    if (consumeResult.responseCode == BillingClient.BillingResponseCode.OK)
                                        purchaseCompleted(purchase.sku, purchase.purchaseToken)
                                }
                            )
                        }
                    }
                } else {
                    // When there are no purchases to restore, an alert is shown after a 2-second
                    // delay and the loading indicator is hidden.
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
}
