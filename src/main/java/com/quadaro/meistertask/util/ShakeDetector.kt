/*
 * Turns accelerometer events into a running shake count that is reported to a listener; nothing is
 * computed until setListener is called.
 */
package com.quadaro.meistertask.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.sqrt

/**
 * Detects shakes from accelerometer events and reports how many shakes happened in a row.
 */
class ShakeDetector : SensorEventListener {
    private var listener: ShakeListener? = null
    private val threshold = 2.5f // in g
    private val minIntervalMillis = 500
    private var lastShakeTime: Long = 0
    private val resetWindowMillis = 3000 // a shake after a longer pause starts counting again
    private var shakeCount: Int = 0
    fun setListener(listener: ShakeListener) {
        this.listener = listener
    }

    override fun onSensorChanged(event: SensorEvent) {
        val listener = this.listener
        if (listener != null) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            val gX = x / 9.80665f
            val gY = y / 9.80665f
            val gZ = z / 9.80665f

            // The magnitude includes gravity, so a device at rest reads about 1 g and only a jolt
            // past 2.5 g counts.
            val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
            if (gForce > threshold) {
                val now = System.currentTimeMillis()
                // Peaks within 500 ms of the last counted shake are dropped without moving
                // lastShakeTime.
                if (lastShakeTime + minIntervalMillis > now) return
                // A gap of more than 3000 ms restarts the count, so shakes at 0, 1000 and 5000 ms
                // report 1, 2 and 1.
                if (lastShakeTime + resetWindowMillis < now) shakeCount = 0
                lastShakeTime = now
                shakeCount++
                listener.onShake(shakeCount)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // ignore
    }

    interface ShakeListener {
        fun onShake(count: Int)
    }
}
