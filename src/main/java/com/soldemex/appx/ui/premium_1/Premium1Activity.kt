/*
 * Runs a subscription paywall on the Play Billing client. On creation it connects, sets the stored
 * premium flag and type from any active subscriptions, then loads subscription details and shows
 * the yearly price. Tapping subscribe starts the purchase flow for the monthly product. Results
 * come back through onPurchasesUpdated, which acknowledges new purchases before passing them to
 * purchaseCompleted. The history callback and restore also reach purchaseCompleted, which marks
 * the user premium, asks the view model to record the SKU and token, and closes the screen on
 * success. premiumSkuList, filled by loadAllSku, is read by the subscribe button and logEvent, so
 * both see nothing until details have loaded.
 */
package com.soldemex.appx.ui.premium_1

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
import com.soldemex.appx.databinding.ActivityPremium1Binding
import com.soldemex.appx.model.PREMIUM_TYPE
import com.soldemex.appx.ui.page_detail.PageDetailActivity
import com.soldemex.appx.util.JakaPopup
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.getPrice
import com.soldemex.appx.util.getPriceDiscount
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The activity is itself the purchases-updated and purchase-history listener, so it passes itself
 * to the client builder and to queryPurchaseHistoryAsync.
 */
class Premium1Activity : BaseActivity<Premium1ViewModel, ActivityPremium1Binding>(),
    PurchasesUpdatedListener, PurchaseHistoryResponseListener {
    val premium1ViewModel: Premium1ViewModel by viewModel()

/* -------------------------------------- Billing -------------------------------------- */

    val premiumList = mutableListOf<String>("weekly", "monthly", "yearly", "boost")
    /**
     * Assigned at the start of onCreatedFinished, before any click handler that uses it is
     * registered.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Each successful loadAllSku call adds to this list, and nothing clears it.
     */
    var premiumSkuList: MutableList<SkuDetails> = ArrayList()

/* -------------------------------------- UI -------------------------------------- */

    override fun getViewModel() = Premium1ViewModel::class.java

    override fun onCreatedFinished() {
        setViewModel(premium1ViewModel)

        // The indicator stays until loadAllSku gets details back or the connection drops.
        loadingShow()

        //BILLING SETUP
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        // The connection is made asynchronously, and the results arrive in the listener below.
        billingClient.startConnection(object : BillingClientStateListener {
            // Hides loading and retries after 3000 ms with the same listener, so a later
            // successful setup runs the whole query sequence again.
            override fun onBillingServiceDisconnected() {
                loadingHide()
                // retry the connection after a short delay
                Handler().postDelayed({ billingClient.startConnection(this) }, 3000)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any code other than OK does nothing more, and the loading indicator stays shown.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The answer arrives in onPurchaseHistoryResponse, which calls
                    // purchaseCompleted for every record.
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, this@Premium1Activity)

                    val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    // Only PURCHASED entries count, so pending purchases are dropped here.
                    val purchasedList = result?.purchasesList?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    if (!purchasedList.isNullOrEmpty()) {
                        purchasedList.forEach { purchase ->
                            if (Timber.treeCount() > 0) Timber.d("queryPurchaseHistoryAsync ----> $purchase")

                            // Each purchased subscription sets the flag, and the SKU "boost" gives
                            // BW3 while any other gives BW2. With several purchases, the last one
                            // handled decides the type.
                            pref.setPremium(true)
                            if (purchase.sku.equals("boost")) pref.setPremiumType(PREMIUM_TYPE.BW3)
                            else pref.setPremiumType(PREMIUM_TYPE.BW2)
                        }
                    } else {
                        // With no purchased subscription the type drops to BW1, but the premium
                        // flag is not reset here.
                        pref.setPremiumType(PREMIUM_TYPE.BW1)
                    }
                    // Details are requested only after setup returns OK.
                    loadAllSku()
                }
            }
        })

        clickListener(binding.llSubscribeNow) {

            // If details have not loaded yet, the list is empty and the tap does nothing.
            for (premium in premiumSkuList) {
                if (premium.sku.equals("monthly")) {

                    val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(premium).build()
                    // The outcome is delivered later to onPurchasesUpdated.
                    billingClient.launchBillingFlow(this, billingFlowParams)
                }
            }
        }

        clickListener(binding.imgClose) { onBackPressed() }

        clickListener(binding.txtRestore) { restore() }


        val subscriptionTermsText = getString(R.string.subscription_terms)
        val udnderLineSubscriptionTermsString = SpannableString(subscriptionTermsText)
        // The span covers the whole text, from 0 to its length, with no flags.
        udnderLineSubscriptionTermsString.setSpan(UnderlineSpan(), 0, subscriptionTermsText.length, 0)
        binding.txtSubscriptionTerms.text = udnderLineSubscriptionTermsString
        // Opens PageDetailActivity with "title" and "url" extras. The privacy and terms links
        // below work the same way.
        clickListener(binding.txtSubscriptionTerms) {


            val intent = Intent(this, PageDetailActivity::class.java)
            intent.putExtra("title", getString(R.string.android_subscriptions))
            intent.putExtra("url", "https://google.com")
            startActivity(intent)
        }


        val privacyText = getString(R.string.privacy)
        val udnderLinePrivacyString = SpannableString(privacyText)
        udnderLinePrivacyString.setSpan(UnderlineSpan(), 0, privacyText.length, 0)
        binding.txtPrivacy.text = udnderLinePrivacyString
        clickListener(binding.txtPrivacy) {


            val intent = Intent(this, PageDetailActivity::class.java)
            intent.putExtra("title", getString(R.string.privacy_policy))
            intent.putExtra("url", "https://google.com")
            startActivity(intent)
        }


        val termsText = getString(R.string.terms_of_use)
        val udnderLineTermsString = SpannableString(termsText)
        udnderLineTermsString.setSpan(UnderlineSpan(), 0, termsText.length, 0)
        binding.txtTermsOfUse.text = udnderLineTermsString
        clickListener(binding.txtTermsOfUse) {


            val intent = Intent(this, PageDetailActivity::class.java)
            intent.putExtra("title", getString(R.string.terms_of_service))
            intent.putExtra("url", "https://google.com")
            startActivity(intent)
        }
    }


    /* -------------------------------------- skuDetails yükleme işlemleri  -------------------------------------- */
    fun loadAllSku() {

        // Asks for details of all four product ids, all as subscriptions.
        val skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(premiumList).setType(BillingClient.SkuType.SUBS).build()

        // A non-OK result or an empty list leaves premiumSkuList unchanged and the loading
        // indicator shown.
        billingClient.querySkuDetailsAsync(skuDetailsParams) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {

                for (skuDetails in skuDetailsList) {
                    premiumSkuList.add(skuDetails)

                    // Only "yearly" updates the price views. The other entries are just stored for
                    // the subscribe button and logEvent.
                    when (skuDetails.sku) {

                        "yearly" -> {
                            binding.txtPrice.text = getString(R.string.s_year, getPrice(skuDetails))
                            binding.txtDiscountPrice.text = getPriceDiscount(skuDetails, 60)
                        }
                    }
                    // This runs once for each returned entry, so the first entry already hides the
                    // indicator.
                    loadingHide()
                }
            }
        }

    }


    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {


        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            for (purchase in purchases) {

                if (Timber.treeCount() > 0) Timber.d("purchase: ${purchase.sku}")

                // Pending and other non-purchased states are skipped.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue

                val purchaseToken = purchase.purchaseToken

                // An acknowledged purchase completes at once. Otherwise it completes only after
                // acknowledgement returns OK.
                if (purchase.isAcknowledged) {
                    purchaseCompleted(purchase.sku, purchaseToken)
                    logEvent(purchase.sku)
                } else {
                    acknowledgePurchase(purchase, purchaseToken)
                }
            }

        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (Timber.treeCount() > 0) Timber.d("Kullanıcı Kendisi İptal Etti")

            // A user cancel and any other error give the same result: code 1001 with PREMIUM set
            // to 0. The screen stays open.
            val backIntent = Intent()
            backIntent.putExtra("PREMIUM", 0)
            setResult(1001, backIntent)
        } else {
            val backIntent = Intent()
            backIntent.putExtra("PREMIUM", 0)
            setResult(1001, backIntent)
        }
    }

    private fun acknowledgePurchase(purchase: Purchase, purchaseToken: String) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->

            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage

            // A non-OK result is only logged, and premium is not recorded.
            if (responseCode == BillingClient.BillingResponseCode.OK) {
//                hesaba premium tanımlama
                purchaseCompleted(purchase.sku, purchaseToken)

//                log event yolla
                logEvent(purchase.sku)
            }


            if (Timber.treeCount() > 0) Timber.d("responseCode: $responseCode -- debugMessage: $debugMessage -- result: ${purchase.sku} -- ${purchase.purchaseToken} ||||| $purchase")
        }

    }

    /**
     * Finds the stored details for the SKU and splits their price text into a currency and a
     * number, which it only logs.
     */
    fun logEvent(sku: String) {
        for (purchase in premiumSkuList) {
            if (sku == purchase.sku) {

                if (Timber.treeCount() > 0) Timber.d("price: ${purchase.price}")

                // With "USD 4.99", splitting on whitespace gives currency "USD" and value 4.99.
                var currency = purchase.price.split("\\s".toRegex()).toTypedArray()[0]
                var value = 0.0

                try {
                    // A price with no space, such as "$4,99", yields only one piece, so index 1
                    // throws and the fallback runs.
                    value = purchase.price.split("\\s".toRegex()).toTypedArray()[1].toDouble()
                } catch (e: Exception) {
                    // The fallback takes the first character as the currency ("$") and copies
                    // every later character ("4,99").
                    currency = purchase.price.toList()[0].toString()
                    var fiyat = ""
                    var r = false
                    for (c in purchase.price.toList()) {
                        if (r) {
                            fiyat += c
                        }
                        r = true
                    }
                    value = try {
                        fiyat.toDouble()
                    } catch (e: Exception) {
                        // "4,99" fails to parse, so the comma becomes a dot, giving 4.99. If that
                        // also fails, the exception leaves logEvent.
                        fiyat.replace(",", ".").toDouble()
                    }
                }

                if (Timber.treeCount() > 0) Timber.d("---------------------------")
                if (Timber.treeCount() > 0) Timber.d("price: $value --- currency: $currency")
                if (Timber.treeCount() > 0) Timber.d("---------------------------")
            }
        }
    }


    /* -------------------------------------- Satın alma durumu  -------------------------------------- */
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryList: MutableList<PurchaseHistoryRecord>?) {
        if (Timber.treeCount() > 0) Timber.d("onPurchaseHistoryResponse: $purchaseHistoryList")

        // A null list or a non-OK result is ignored. Every record, whatever its age, goes to
        // purchaseCompleted.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseHistoryList != null) {
            for (purchase in purchaseHistoryList) {
                val purchaseToken = purchase.purchaseToken

                purchaseCompleted(purchase.sku, purchaseToken)
            }
        }
    }

    /**
     * Sets the local premium flag before the view model replies. A true reply shows success and
     * closes the screen, while false shows an error and the screen stays open.
     */
    fun purchaseCompleted(sku: String, purchaseToken: String) {

        loadingShow()
        pref.setPremium(true)

        viewModel.setPremium(sku, purchaseToken) {

            loadingHide()

            if (it) {
                success(getString(R.string.satin_alma_basarili))

                finish()
            } else error(getString(R.string.satin_alma_basarisiz))

        }
    }

    /**
     * Restores by consuming each purchased subscription and then completing it. If no purchased
     * subscription is found, an alert appears after a delay.
     */
    fun restore() {

        loadingShow()

        val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        if (result.purchasesList != null) {

            // Filters to PURCHASED in the same way as the setup callback.
            val purchasedList = billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList
                ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            if (purchasedList != null && purchasedList.size > 0) {


                purchasedList.forEach { purchase ->


                    billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { billingResult, s ->
                        if (Timber.treeCount() > 0) Timber.d("geçmişte satın alınmış şey tüketildi")

                        // Runs whatever the consume result. finish follows at once without waiting
                        // for the view-model reply that purchaseCompleted requested.
                        purchaseCompleted(purchase.sku, purchase.purchaseToken)
                        loadingHide()
                        finish()
                    }
                }

            } else {
                // After 2000 ms, hides loading and shows the restore alert.
                Handler().postDelayed({
                    loadingHide()

                    JakaPopup.alert(this, this.getString(R.string.restore_purchases), getString(R.string.gecmis_satin_alma_yuklenemedi))
                }, 2000)
            }
        } else {
            Handler().postDelayed({
                loadingHide()

                JakaPopup.alert(this, this.getString(R.string.restore_purchases), getString(R.string.gecmis_satin_alma_yuklenemedi))
            }, 2000)
        }
    }

    /**
     * Supplies the layout resource to the base class.
     */
    override fun getLayoutRes() = R.layout.activity_premium_1

}
