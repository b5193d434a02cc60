/*
 * Top-level helpers for launching screens, formatting elapsed time and subscription prices,
 * guessing the user's country, and switching the launcher icon. startPage puts the "title" and
 * "page" extras that PageDetailActivity reads. The price helpers build a currency formatter from
 * the SKU's currency code and its micro-unit amount. The JvmName variants give Java callers a
 * plain static function.
 */
package com.soldemex.appx.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import com.android.billingclient.api.SkuDetails
import com.soldemex.appx.ui.page_detail.PageDetailActivity
import com.soldemex.appx.ui.splash.DarkIconAlias
import com.soldemex.appx.ui.splash.LightIconAlias
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Activity.start(cls: Class<*>) = startActivity(Intent(this, cls))

/**
 * Splits milliseconds into hours, minutes and seconds; for example, 3,725,000 ms is 3725 s, which
 * gives "01:02:05". Hours are not wrapped, so 100 hours prints "100:00:00". Locale.US keeps the
 * digits ASCII.
 */
fun timeString(millis: Long): String {
    val s = millis / 1000
    return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
}

fun Activity.startPage(title: String, page: String) =
    startActivity(Intent(this, PageDetailActivity::class.java).putExtra("title", title).putExtra("page", page))

@JvmName("startPageOf")
fun startPage(activity: Activity, title: String, page: String) = activity.startPage(title, page)

/**
 * Play's own preformatted price string, passed through unchanged.
 */
fun getPrice(skuDetails: SkuDetails): String = skuDetails.price

/**
 * The number format follows the device locale, but the currency symbol comes from the SKU's
 * currency code.
 */
private fun SkuDetails.format(amount: Double): String =
    NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(priceCurrencyCode) }.format(amount)

/** Price split over [parts] (e.g. a yearly price per month). */
fun SkuDetails.getPriceMod(parts: Int): String = format(priceAmountMicros / 1e6 / parts)

/** The price before a discount of [percent] %. */
fun getPriceDiscount(skuDetails: SkuDetails, percent: Int): String =
    skuDetails.format(skuDetails.priceAmountMicros / 1e6 * 100 / (100 - percent))

/**
 * Tries the network country first, then the SIM country, skipping any null or empty value. It
 * falls back to the default locale's country, which is also used when there is no telephony
 * service. The telephony values come back lowercase, while the locale country is uppercase.
 */
fun getCountryCode(context: Context): String {
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    return listOf(tm?.networkCountryIso, tm?.simCountryIso).firstOrNull { !it.isNullOrEmpty() }
        ?: Locale.getDefault().country
}

/**
 * Enables the wanted alias before disabling the other, so at no point are both disabled.
 * DONT_KILL_APP keeps the running process alive through the change.
 */
private fun switchIcon(context: Context, on: Class<*>, off: Class<*>) {
    val pm = context.packageManager
    pm.setComponentEnabledSetting(ComponentName(context, on), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
    pm.setComponentEnabledSetting(ComponentName(context, off), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
}

fun darkAppIcon(context: Context) = switchIcon(context, DarkIconAlias::class.java, LightIconAlias::class.java)

fun lightAppIcon(context: Context) = switchIcon(context, LightIconAlias::class.java, DarkIconAlias::class.java)
