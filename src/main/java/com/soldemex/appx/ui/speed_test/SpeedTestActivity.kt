/*
 * startTest resets the views, builds a SpeedTestSocket whose listener forwards each callback to
 * this activity's ProgressInterface methods on the UI thread, and starts one download. The start
 * button stays disabled until completion or an error enables it again. Progress shows percent and
 * the current rate in Mbit/s; the result shows the final rate.
 */
package com.soldemex.appx.ui.speed_test

import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivitySpeedTestBinding
import com.soldemex.appx.util.clickListener
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Download test against the backend's speedtest url; callbacks reach the views on the main thread.
 */
class SpeedTestActivity : BaseActivity<SpeedTestViewModel, ActivitySpeedTestBinding>(), ProgressInterface {

    val speedTestViewModel: SpeedTestViewModel by viewModel()

    override fun getViewModel(): Class<SpeedTestViewModel> = SpeedTestViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_speed_test

    override fun onCreatedFinished() {
        setViewModel(speedTestViewModel)
        binding.btnStart.clickListener { startTest() }
        binding.imgBack.clickListener { onBackPressed() }
    }

    fun startTest() {
        binding.btnStart.isEnabled = false
        binding.progressBar.progress = 0
        binding.txtResult.text = ""
        // The host comes from the rapi.host system property, then the RAPI_HOST environment
        // variable, then the built-in default.
        val host = System.getProperty("rapi.host") ?: System.getenv("RAPI_HOST") ?: "https://api.appbackend.example"
        // Captured as the interface so calls inside the listener reach the activity's methods, not
        // the listener's own methods of the same names.
        val progress: ProgressInterface = this
        val socket = SpeedTestSocket()
        socket.addSpeedTestListener(object : ISpeedTestListener {
            // Socket callbacks run off the main thread, so views are touched only inside
            // runOnUiThread.
            override fun onCompletion(report: SpeedTestReport) = runOnUiThread { progress.onCompletion(report) }
            override fun onProgress(percent: Float, report: SpeedTestReport) =
                runOnUiThread { progress.onProgress(percent, report) }
            override fun onError(speedTestError: SpeedTestError, errorMessage: String) =
                runOnUiThread { progress.onError(speedTestError, errorMessage) }
        })
        socket.startDownload("$host/speedtest/1000000")
    }

    /**
     * Bits per second to Mbit/s with two decimals, e.g. 12,345,678 bit/s shows 12.35; the default
     * locale may print a comma as the separator.
     */
    private fun mbit(report: SpeedTestReport) = "%.2f".format(report.transferRateBit.toDouble() / 1_000_000)

    override fun onProgress(percent: Float, report: SpeedTestReport) {
        // The fraction is dropped, so 99.9 percent shows as 99.
        binding.progressBar.progress = percent.toInt()
        binding.txtProgress.text = getString(R.string.speed_test_progress, percent, mbit(report))
    }

    override fun onCompletion(report: SpeedTestReport) {
        binding.progressBar.progress = 100
        binding.txtResult.text = getString(R.string.speed_test_result, mbit(report))
        binding.btnStart.isEnabled = true
    }

    override fun onError(speedTestError: SpeedTestError, errorMessage: String) {
        // The error value and its message are joined into one string.
        binding.txtResult.text = getString(R.string.speed_test_error, "$speedTestError $errorMessage")
        binding.btnStart.isEnabled = true
    }
}
