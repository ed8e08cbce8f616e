package com.zenvatro.moduleotherwidget.utils

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

object OtherWidgetModuleInitUtils {

    /** The steps the step-counter sensor last reported (counted since boot); -1 before its first report. */
    var steps = -1f

    /** One listener, so that a later initStep finds it registered already and adds none. */
    private val stepListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            steps = event.values[0]
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    /** Starts step tracking with the step-counter sensor, where the device has one. */
    fun initStep(application: Application) {
        val sensorManager = application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        sensorManager.registerListener(stepListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }
}
