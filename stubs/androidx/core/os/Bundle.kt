// Stand-in for androidx.core (bundleOf: a Bundle from key/value pairs)
@file:JvmName("BundleKt")

package androidx.core.os

import android.os.Bundle

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for ((key, value) in pairs) when (value) {
        is String -> putString(key, value)
        else -> throw IllegalArgumentException("Illegal value type ${value?.javaClass?.name} for key \"$key\"")
    }
}
