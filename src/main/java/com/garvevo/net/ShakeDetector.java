/*
 * Reports changes in the orientation sensor's first value to a ShakeListener. start() registers
 * for Sensor.TYPE_ORIENTATION at SENSOR_DELAY_UI, registering nothing if the device lacks it;
 * stop() needs start() to have run first.
 */
package com.garvevo.net;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ShakeDetector implements SensorEventListener{

	 private Context context;
	 private Sensor sensor;
	 private SensorManager sensorManager;
	 private float lastValue;
	 private ShakeListener listener;
	 
	 public ShakeDetector(Context context){
		  this.context = context; 
	 }
	 
	 
	
	 public void start(){		 
		 sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		 if (sensorManager != null) {
			 sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		 }
		 if (sensor != null) {
			 sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		 }
	 }
	 
	 public void setListener(ShakeListener listener){
		 this.listener = listener;
	 }
	 
	 public void stop(){
		 sensorManager.unregisterListener(this);
	 }



	@Override
	public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
		
	}



	@Override
	public void onSensorChanged(SensorEvent pEvent) {
		if (pEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
		float value = pEvent.values[0];


		// Fires only for a change above 1.0 from the previous event; lastValue starts at 0, so a
		// first reading of 0.5 is silent and 30.0 fires. The listener must be set before events
		// arrive, as it is called without a null check.
		if ((Math.abs(value - this.lastValue)) > 1.0D) {
			this.listener.onShake(value);
		}
		this.lastValue = value;
	}

			
	}

	
}
