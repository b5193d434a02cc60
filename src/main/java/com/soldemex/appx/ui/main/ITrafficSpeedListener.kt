/*
 * Receives one measured pair of upstream and downstream values, both as Double.
 */
package com.soldemex.appx.ui.main

interface ITrafficSpeedListener {
    fun onTrafficSpeedMeasured(upStream: Double, downStream: Double)
}
