// Stand-in for androidx.core (bundleOf: a Bundle from key/value pairs)
@file:JvmName("BundleKt")

package androidx.core.os

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for ((key, value) in pairs) when (value) {
        null, is String -> putString(key, value as String?)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.name} for key \"$key\"")
    }
}
