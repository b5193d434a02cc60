package com.soldemex.appx.util

import java.security.MessageDigest

/** Request fingerprint the backend recomputes: SHA-256 hex of the non-null "key=value" pairs, sorted by key, joined by "&". */
fun combine(map: Map<String, String?>): String =
    MessageDigest.getInstance("SHA-256")
        .digest(map.filterValues { it != null }.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }.toByteArray())
        .joinToString("") { "%02x".format(it) }
