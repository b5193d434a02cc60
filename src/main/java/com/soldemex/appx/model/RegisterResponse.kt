/*
 * Register answers share LoginResponse's shape, so both parse into one type.
 */
package com.soldemex.appx.model

typealias RegisterResponse = LoginResponse
