/*
 * Callback contract for a speed test: progress percentages with interim reports, a final report,
 * or an error with its message.
 */
package com.soldemex.appx.ui.speed_test

import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.model.SpeedTestError

interface ProgressInterface {
    fun onCompletion(report: SpeedTestReport)
    fun onError(speedTestError: SpeedTestError, errorMessage: String)
    fun onProgress(percent: Float, report: SpeedTestReport)
}
