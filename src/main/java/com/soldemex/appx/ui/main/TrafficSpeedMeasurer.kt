/*
 * startMeasuring takes a baseline of the byte counters and starts a HandlerThread that reruns
 * measure every second. Each run reports the change since the previous run divided by the elapsed
 * time, then moves the baseline forward. stopMeasuring removes the pending run and quits the
 * thread; a later start takes a fresh baseline. Only one listener is held at a time.
 */
package com.soldemex.appx.ui.main

import android.net.TrafficStats
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock

/**
 * Reads the device's traffic counters every second on its own thread and reports up/down speeds in
 * KB/s to the registered listener.
 */
class TrafficSpeedMeasurer(private val trafficType: TrafficType) {

    enum class TrafficType { ALL, MOBILE }

    /**
     * Volatile because it is set on the caller's thread while measure reads it on the measuring
     * thread.
     */
    @Volatile
    private var listener: ITrafficSpeedListener? = null
    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private var lastRx = 0L
    private var lastTx = 0L
    private var lastTime = 0L

    private val measure = object : Runnable {
        override fun run() {
            val now = SystemClock.elapsedRealtime()
            val rx = rxBytes()
            val tx = txBytes()
            // Elapsed time is at least 1 ms, so a zero gap cannot divide by zero; for example
            // 2,048,000 bytes over 2000 ms gives 2000 KB / 2 s = 1000 KB/s.
            val seconds = (now - lastTime).coerceAtLeast(1) / 1000.0
            // Upload is passed first, then download; a counter that drops reports 0 instead of a
            // negative speed.
            listener?.onTrafficSpeedMeasured(
                (tx - lastTx).coerceAtLeast(0) / 1024.0 / seconds,
                (rx - lastRx).coerceAtLeast(0) / 1024.0 / seconds
            )
            lastRx = rx
            lastTx = tx
            lastTime = now
            handler?.postDelayed(this, 1000)
        }
    }

    private fun rxBytes() =
        if (trafficType == TrafficType.ALL) TrafficStats.getTotalRxBytes() else TrafficStats.getMobileRxBytes()

    private fun txBytes() =
        if (trafficType == TrafficType.ALL) TrafficStats.getTotalTxBytes() else TrafficStats.getMobileTxBytes()

    fun startMeasuring() {
        // A second start while running does nothing.
        if (thread != null) return
        lastRx = rxBytes()
        lastTx = txBytes()
        lastTime = SystemClock.elapsedRealtime()
        thread = HandlerThread("TrafficSpeedMeasurer").also { it.start() }
        handler = Handler(thread!!.looper).also { it.postDelayed(measure, 1000) }
    }

    fun stopMeasuring() {
        handler?.removeCallbacks(measure)
        thread?.quit()
        handler = null
        thread = null
    }

    fun registerListener(listener: ITrafficSpeedListener) {
        this.listener = listener
    }

    fun removeListener(listener: ITrafficSpeedListener) {
        if (this.listener == listener) this.listener = null
    }
}
