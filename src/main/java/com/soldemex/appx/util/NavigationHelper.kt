/*
 * A stateless singleton whose getInstance returns the object itself, for callers that expect an
 * instance accessor.
 */
package com.soldemex.appx.util

object NavigationHelper {
    fun getInstance() = this
}
