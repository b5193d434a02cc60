/*
 * Shows a subscription paywall and runs Google Play Billing for it. On creation it builds and
 * connects a BillingClient. Once setup succeeds, it queries INAPP purchase history, writes owned
 * SUBS purchases into preferences and loads SKU details for the price labels. Monthly and yearly
 * taps look up the matching SkuDetails in premiumSkuList and launch the billing flow. Play reports
 * the outcome to onPurchasesUpdated, which acknowledges each purchased item and passes its sku and
 * token to purchaseCompleted; that method sends them through the view model and, on success, sets
 * the premium preference and finishes the activity.
 */
package com.soldemex.appx.ui.premium_2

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
import com.soldemex.appx.databinding.ActivityPremium2Binding
import com.soldemex.appx.model.PREMIUM_TYPE
import com.soldemex.appx.ui.page_detail.PageDetailActivity
import com.soldemex.appx.util.JakaPopup
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.getPrice
import com.soldemex.appx.util.getPriceMod
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Serves as the purchases-updated listener given to the client builder and as the history listener
 * passed to queryPurchaseHistoryAsync, so Play callbacks land in onPurchasesUpdated and
 * onPurchaseHistoryResponse.
 */
class Premium2Activity : BaseActivity<Premium2ViewModel, ActivityPremium2Binding>(), PurchasesUpdatedListener, PurchaseHistoryResponseListener {

    /**
     * Assigned in onCreatedFinished; every member that touches it must run after that, or the
     * lateinit access throws.
     */
    private lateinit var billingClient: BillingClient

    val premium2ViewModel: Premium2ViewModel by viewModel()

    /**
     * Product ids requested as SUBS in loadAllSku; only "monthly" and "yearly" have price labels
     * and buy buttons here, while "boost" is singled out when reading owned subscriptions.
     */
    val premiumList: MutableList<String> =  mutableListOf("weekly", "monthly", "yearly", "boost",)

    /**
     * Filled only by loadAllSku and never cleared; the click handlers and logEvent scan it by sku.
     */
    var premiumSkuList: MutableList<SkuDetails> = arrayListOf()

    override fun getViewModel(): Class<Premium2ViewModel> = Premium2ViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_premium_2

    override fun onCreatedFinished() {

        setViewModel(premium2ViewModel)

        // The billing library requires enablePendingPurchases before build; setListener(this)
        // routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this).build()
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Nothing below runs for other response codes, so prices stay unset and loading is
                // not hidden on that path.
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {

                    // Results arrive later in onPurchaseHistoryResponse, independent of the
                    // synchronous work that follows.
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, this@Premium2Activity)

                    // queryPurchases returns cached owned subscriptions synchronously; a null or
                    // empty list sets type BW1 and leaves the premium flag untouched.
                    billingClient.queryPurchases(BillingClient.SkuType.SUBS).let {
                        if (it?.purchasesList.isNullOrEmpty()){
                            this@Premium2Activity.getPref().setPremiumType(PREMIUM_TYPE.BW1)
                        }else{
                            it?.purchasesList?.let { listesi ->
                                for (purchase in listesi.orEmpty()) {
                                    if (Timber.treeCount() > 0) {Timber.d( "queryPurchaseHistoryAsync ----> $purchase")}
                                    // Non-PURCHASED entries are skipped; each PURCHASED one sets
                                    // premium, and the final type comes from the last such entry:
                                    // BW3 for "boost", BW2 for any other sku.
                                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                                    getPref().setPremium(true)
                                    if (purchase.sku == "boost"){
                                        getPref().setPremiumType(PREMIUM_TYPE.BW3)
                                    }else{
                                        getPref().setPremiumType(PREMIUM_TYPE.BW2)
                                    }

                                }
                            }
                        }
                    }

                    // Started only after a successful setup, because the SKU query needs a
                    // connected client.
                    loadAllSku()
                }
            }

            // Hides loading, and after 3000 ms builds a client into a local variable; the
            // billingClient field keeps its old value and no connection is started.
            override fun onBillingServiceDisconnected() {
                loadingHide()

                Handler().postDelayed({
                    val billingClient = BillingClient.newBuilder(this@Premium2Activity)
                        .enablePendingPurchases()
                        .setListener(this@Premium2Activity).build()
                },3000)


            }
        })

        // Buys the monthly plan if its SkuDetails has arrived; before loadAllSku returns, the list
        // is empty and the tap does nothing.
        binding.clMonthlyPremium.clickListener {
            premiumSkuList.forEach {
                if (it.sku=="monthly"){
                    billingClient.launchBillingFlow(this@Premium2Activity, BillingFlowParams.newBuilder().setSkuDetails(it).build())
                }
            }
        }

        // Same lookup as the monthly button, keyed on "yearly".
        binding.slYearlyPremium.clickListener {
            premiumSkuList.forEach {
                if (it.sku=="yearly"){
                    billingClient.launchBillingFlow(this@Premium2Activity, BillingFlowParams.newBuilder().setSkuDetails(it).build())
                }
            }
        }

        binding.imgClose.clickListener {
            onBackPressed()
        }

        binding.txtRestore.clickListener {
            restore()
        }

        // Underlines the whole label by spanning from 0 to its length; privacy and terms below
        // repeat this, and each link opens PageDetailActivity with "title" and "url" extras.
        val stringColse = getString(R.string.subscription_terms)
        val spannableSTERMS = SpannableString(stringColse)
        spannableSTERMS.setSpan(UnderlineSpan(), 0, stringColse.length, 0)
        binding.txtSubscriptionTerms.text = spannableSTERMS
        binding.txtSubscriptionTerms.clickListener {
            val intent = Intent(this, PageDetailActivity::class.java)
            intent.putExtra("title", getString(R.string.android_subscriptions))
            intent.putExtra("url", "https://google.com")
            startActivity(intent)
        }

        val stringPrivacy = getString(R.string.privacy)
        val spannablePrivacy = SpannableString(stringPrivacy)
        spannablePrivacy.setSpan(UnderlineSpan(), 0, stringPrivacy.length, 0)
        binding.txtPrivacy.text = spannablePrivacy
        binding.txtPrivacy.clickListener {
            val intent = Intent(this, PageDetailActivity::class.java)
            intent.putExtra("title", getString(R.string.privacy_policy))
            intent.putExtra("url", "https://google.com")
            startActivity(intent)
        }

        val stringTerms = getString(R.string.terms_of_use)
        val spannableTerms = SpannableString(stringTerms)
        spannableTerms.setSpan(UnderlineSpan(), 0, stringTerms.length, 0)
        binding.txtTermsOfUse.text = spannableTerms
        binding.txtTermsOfUse.clickListener {
            val intent = Intent(this, PageDetailActivity::class.java)
            intent.putExtra("title", getString(R.string.terms_of_service))
            intent.putExtra("url", "https://google.com")
            startActivity(intent)
        }
    }

    /**
     * Requests SUBS details for every id in premiumList; the callback stores them and fills the
     * price labels.
     */
    fun loadAllSku() {
        val params = SkuDetailsParams
            .newBuilder()
            .setSkusList(premiumList)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        // On a non-OK code or an empty list nothing is stored and loading stays shown.
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && !skuDetailsList.isNullOrEmpty()) {
                skuDetailsList.forEach {
                    premiumSkuList.add(it)

                    when(it.sku){
                        "monthly"->{
                            // getPrice is applied to each SkuDetails to fill the s_month format.
                            binding.txtMontlyPrice.text = getString(R.string.s_month, it.getPrice())
                        }
                        "yearly"->{
                            binding.txtYearlyPrice.text = getString(R.string.s_year, it.getPrice())
                            // The yearly card also fills a per-month line using getPriceMod(12) on
                            // the yearly details.
                            binding.txtSSAtSPerMonthSaveS.text = getString(R.string._12_month_at_s_per_month_save_s, it.getPriceMod(12), "%40")
                        }
                    }

                    // Runs once per returned SKU, inside the loop, so loading hides after the
                    // first one.
                    loadingHide()
                }
            }
        }
    }

    /**
     * Called by Play after launchBillingFlow; on OK with a list, each purchased item is
     * acknowledged, and any other outcome returns result code 1001 with PREMIUM set to 0.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (Timber.treeCount() > 0) {Timber.d( "purchase: ${purchase.sku}")}
                // PENDING purchases are skipped here and are not acknowledged.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                val purchaseToken: String = purchase.purchaseToken
                acknowledgePurchase(purchase, purchaseToken)
            }
        }else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (Timber.treeCount() > 0) {Timber.d( "Kullanıcı Kendisi İptal Etti")}
            val returnIntent = Intent()
            returnIntent.putExtra("PREMIUM", 0)
            setResult(1001, returnIntent)
        }else {

            val returnIntent = Intent()
            returnIntent.putExtra("PREMIUM", 0)
            setResult(1001, returnIntent)
        }
    }

    /**
     * Acknowledges the purchase token with Play, then reports the sku to the server and to
     * logEvent from the callback.
     */
    private fun acknowledgePurchase(purchase: Purchase, purchaseToken: String) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            val result = purchase.sku

            // Both calls run whatever the acknowledge response code is; that code is only logged.
            purchaseCompleted(result, purchaseToken)
            logEvent(result)

            if (Timber.treeCount() > 0) {Timber.d( "responseCode: $responseCode -- debugMessage: $debugMessage -- result: ${purchase.sku} -- ${purchase.purchaseToken} ||||| $purchase")}
        }
    }

    /**
     * Finds the SkuDetails with this sku and splits its display price into a currency and a
     * number; both values are only logged.
     */
    fun logEvent(sku: String){
        premiumSkuList.forEach {skuDetailed->
            if (sku==skuDetailed.sku){
                var currency: String
                var price = 0.0

                if (Timber.treeCount() > 0) {Timber.d( "price: ${skuDetailed.price}")}

                // Example: "USD 4.99" splits on whitespace into currency "USD" and price 4.99.
                // "$4.99" has no whitespace, so index 1 throws and the catch runs instead.
                try {
                    currency = skuDetailed.price.split(Regex("\\s")).toTypedArray()[0]
                    price = skuDetailed.price.split(Regex("\\s")).toTypedArray()[1].toDouble()
                } catch (e: Exception) {
                    // Takes the first character as the currency and copies the remaining
                    // characters, so "$4.99" gives "$" and "4.99".
                    currency = skuDetailed.price[0].toString()
                    var price1 = ""
                    var i = 0
                    for (ch in skuDetailed.price) {
                        if (i != 0) {

                            price1 += ch.toString()
                        }
                        i++
                    }
                    price = try {

                        price1.toDouble()
                    } catch (e2: Exception) {

                        price1.replace(",", ".").toDouble()
                    }
                }

                if (Timber.treeCount() > 0) {Timber.d( "---------------------------")}
                if (Timber.treeCount() > 0) {Timber.d( "price: $price --- currency: $currency")}
                if (Timber.treeCount() > 0) {Timber.d( "---------------------------")}
            }
        }
    }

    /**
     * Every INAPP history record, whatever its state, goes to purchaseCompleted, so each one makes
     * a view-model call and, on success, finishes the activity.
     */
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryList: MutableList<PurchaseHistoryRecord>?) {
        if (Timber.treeCount() > 0) {Timber.d( "onPurchaseHistoryResponse: $purchaseHistoryList")}
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseHistoryList != null) {
            for (purchaseHistoryRecord in purchaseHistoryList) {

                val purchaseToken = purchaseHistoryRecord.purchaseToken
                val result = purchaseHistoryRecord.sku

                purchaseCompleted(result, purchaseToken)
            }
        }
    }

    /**
     * Shows loading until the view model calls action with a Boolean: true sets premium, shows
     * success and closes the screen, while false shows an error and stays.
     */
    fun purchaseCompleted(sku: String, purchaseToken: String){
        loadingShow()
        viewModel.setPremium(sku, purchaseToken, action = {
            loadingHide()
            if (it){
                getPref().setPremium(true)
                success(this, getString(R.string.satin_alma_basarili))
                finish()
            }else{
                error(this, getString(R.string.satin_alma_basarisiz))
            }
        })
    }

    /**
     * Only delegates to the default back handling, which the close button also uses.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Restores by reading owned SUBS, consuming each PURCHASED one and, when consume returns OK,
     * passing its sku and token to purchaseCompleted.
     */
    fun restore(){
        loadingShow()
        // Each queryPurchases call is a fresh synchronous read; the null check here guards against
        // a missing list.
        if (billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList !=null) {
            billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList?.let { purchasesList ->
                if (purchasesList.size > 0) {
                    billingClient
                        .queryPurchases(BillingClient.SkuType.SUBS)
                        .purchasesList?.let { listesi ->
                            for (purchase in listesi) {
                                // Non-PURCHASED entries are skipped, so they never reach
                                // consumeAsync or purchaseCompleted.
                                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                                billingClient.consumeAsync(
                                    ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                ) { billingResult, _ ->
                                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                        val result = purchase.sku
                                        purchaseCompleted(result, purchase.purchaseToken)
                                    } else {
                                        // A failed consume sets result 1001 with PREMIUM 0, the
                                        // same as the purchase error paths.
                                        val returnIntent = Intent()
                                        returnIntent.putExtra("PREMIUM", 0)
                                        setResult(1001, returnIntent)
                                    }
                                }
                            }
                        }

                }else{
                    // With no owned subscriptions, after 2000 ms it hides loading and shows the
                    // restore alert.
                    Handler().postDelayed({
                        loadingHide()

                        JakaPopup.alert(
                            this@Premium2Activity,
                            getString(R.string.restore_purchases),
                            getString(R.string.gecmis_satin_alma_yuklenemedi)
                        )

                    },2000)
                }
            }

        }else{
            // A null purchase list gets the same delayed alert as an empty one.
            Handler().postDelayed({
                loadingHide()

                JakaPopup.alert(
                    this@Premium2Activity,
                    getString(R.string.restore_purchases),
                    getString(R.string.gecmis_satin_alma_yuklenemedi)
                )

            },2000)
        }
    }
}
