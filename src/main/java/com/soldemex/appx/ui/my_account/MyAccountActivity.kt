/*
 * Shows the account screen: email, password, account type, remaining days and linked device count,
 * all read from pref each time the activity starts. onStart first sets up the login or logout
 * button based on whether a mail is stored, then fills the fields, then opens a BillingClient
 * connection. Once billing setup succeeds, it queries subscription purchases. If any are in the
 * purchased state, it marks the account premium in pref and picks a premium type from the sku;
 * otherwise it stores the basic type. A lost billing connection hides the loading indicator and
 * leaves the screen after three seconds.
 */
package com.soldemex.appx.ui.my_account

import android.content.Intent
import android.os.Handler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivityMyAccountBinding
import com.soldemex.appx.model.PREMIUM_TYPE
import com.soldemex.appx.ui.change_password.ChangePasswordActivity
import com.soldemex.appx.ui.linked_devices.LinkedDevicesActivity
import com.soldemex.appx.ui.premium_2.Premium2Activity
import com.soldemex.appx.ui.signin.SignInActivity
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.gone
import com.soldemex.appx.util.invisibleAlpha
import com.soldemex.appx.util.start
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Implements PurchasesUpdatedListener so the activity itself can be passed to the billing builder,
 * and PurchaseHistoryResponseListener so it can receive the in-app history query started in
 * onStart.
 */
class MyAccountActivity : BaseActivity<MyAccountViewModel, ActivityMyAccountBinding>(), PurchasesUpdatedListener,
    PurchaseHistoryResponseListener {

    val myAccountViewModel: MyAccountViewModel by viewModel()
    override fun getViewModel(): Class<MyAccountViewModel> = MyAccountViewModel::class.java
    override fun getLayoutRes(): Int = R.layout.activity_my_account

    private lateinit var billingClient: BillingClient

    var selectedItem = "monthly"

    val premiumList = mutableListOf<String>(
        "weekly",
        "monthly",
        "yearly",
        "boost"
    )
    var selectedItemSku: SkuDetails? = null
    var premiumSkuList: List<SkuDetails> = arrayListOf()

    override fun onCreatedFinished() {
        // Hands the Koin-provided instance to the base class field, so base code uses the same
        // view model as this activity.
        viewModel = myAccountViewModel
        binding.imgIcoArrowDown.clickListener { onBackPressed() }
    }

    override fun onStart() {
        super.onStart()

        // An empty mail means no user is signed in, so the email row, password row and logout icon
        // are hidden and the button turns into a log-in action.
        if (pref.mail.isEmpty()) {
            binding.llEmail.gone()
            binding.clPassword.gone()
            binding.imgIcoLogout.gone()
            binding.txtLogoutOrLogin.text = getString(R.string.log_in)
            binding.slLogoutOrLogin.clickListener {
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
                start(SignInActivity::class.java)
            }
        } else {
            binding.txtLogoutOrLogin.text = getString(R.string.log_out)
            binding.slLogoutOrLogin.clickListener {
                // Stored account data is cleared before the sign-in screen opens with the "home"
                // type extra.
                pref.clear()
                val intent = Intent(this, SignInActivity::class.java)
                intent.putExtra("type", "home")
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
            }
        }

        try {
            // The stored expiry is treated as milliseconds and turned into whole days by integer
            // division. For example, 172800000 / 86400000 gives 2, and 150000000 also shows 1
            // because the remainder is dropped. Any conversion exception falls back to showing 0.
            pref.expireTime.toLong().let {
                if (it > 0) {
                    binding.txtSDays.text = getString(R.string.s_days, ((it / (1000 * 60 * 60 * 24)).toString()))
                } else {
                    binding.txtSDays.text = getString(R.string.s_days, "0")
                }
            }
        } catch (e: Exception) {
            binding.txtSDays.text = getString(R.string.s_days, "0")
        }

        // The cached premium flag sets the label before billing answers; the billing callback
        // below may later switch it to premium.
        if (pref.isPremium) {
            binding.slGetPremium.invisibleAlpha()
            binding.txtAccountType.text = getString(R.string.premium)
        } else {
            binding.txtAccountType.text = getString(R.string.free)
        }
        binding.txtEmail.text = pref.mail
        binding.edtPassword.text = pref.password
        binding.clPasswordChangeBg.clickListener {
            start(ChangePasswordActivity::class.java)
        }
        binding.clManage.clickListener {
            start(LinkedDevicesActivity::class.java)
        }
        // The linked device count is shown against a fixed limit of 5.
        binding.txtSOfSDevices.text = getString(R.string.s_of_s_devices, pref.devices.size.toString(), "5")

        // A new client is built and connected on every onStart; enablePendingPurchases must be
        // called before build.
        billingClient = BillingClient.newBuilder(this@MyAccountActivity)
            .enablePendingPurchases()
            .setListener(this@MyAccountActivity)
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any non-OK setup result leaves pref and the labels as they were set above.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    // Results for in-app items arrive in onPurchaseHistoryResponse.
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, this@MyAccountActivity)

                    // If purchasesList is null, the filtered list is null, which the check below
                    // treats as empty.
                    val purchases: Purchase.PurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    // Pending and other non-purchased states are dropped, so only completed
                    // subscriptions grant premium.
                    val purchasedList = purchases.purchasesList?.filter {
                        it.purchaseState == Purchase.PurchaseState.PURCHASED
                    }
                    if (purchasedList.isNullOrEmpty().not()) {
                        purchasedList?.let {
                            val gPurchases = it
                            for (purchase in gPurchases) {
                                Timber.d("queryPurchaseHistoryAsync ----> $purchase")
                                binding.slGetPremium.invisibleAlpha()
                                binding.txtAccountType.text = getString(R.string.premium)

                                if (pref.mail.isEmpty()) {
                                    binding.llEmail.gone()
                                    binding.clPassword.gone()
                                    binding.imgIcoLogout.gone()
                                    binding.txtLogoutOrLogin.text = getString(R.string.log_in)
                                } else {
                                    binding.txtLogoutOrLogin.text = getString(R.string.log_out)
                                }

                                pref.isPremium = true

                                // Each purchase overwrites premiumType, so with several purchases
                                // the last one in the list decides: sku "boost" gives BW3 and any
                                // other sku gives BW2.
                                if (purchase.sku == "boost") {
                                    pref.premiumType = PREMIUM_TYPE.BW3
                                } else {
                                    pref.premiumType = PREMIUM_TYPE.BW2
                                }
                            }
                        }
                    } else {
                        // With no completed subscription the type becomes BW1, but isPremium is
                        // not reset here.
                        pref.premiumType = PREMIUM_TYPE.BW1
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Timber.wtf("onBillingServiceDisconnected")
                loadingHide()
                // Waits 3 × 1000 ms before leaving the screen, giving the user time to see the
                // screen before it closes.
                Handler().postDelayed({
                    onBackPressed()
                }, 3L * 1000)
            }

        })

        binding.slGetPremium.clickListener {
            onPremium()
        }
    }

    var premiumClick = 0
    fun onPremium() {
        start(Premium2Activity::class.java)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the reverse slide animation when the activity closes.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {}

    override fun onPurchaseHistoryResponse(p0: BillingResult, p1: MutableList<PurchaseHistoryRecord>?) {
        p1?.forEach {
        }
    }


}
