/*
 * Detects shakes from sensor readings and, on a strong enough one, refills and animates the search
 * keyword cloud; the last accepted sample and its time live on the activity.
 */
package com.drameria.xiaohua24h;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.drameria.view.KeywordsFlow;

final class SearchShakeListener implements SensorEventListener {
	final SearchActivity activity;
	
	SearchShakeListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		long thisTime = System.currentTimeMillis();
		// Samples skipped by the interval check below leave the stored time and axes unchanged, so
		// the next comparison is still against the last accepted sample.
		long timeInterval = thisTime - this.activity.lastUpdateTime;

		// 每间隔200ms检测一次
		if (timeInterval > 200L) {
			long elapsed = thisTime - this.activity.lastUpdateTime;
			this.activity.lastUpdateTime = thisTime;
			// Rate is the change in the summed axes per millisecond times 10000, e.g. a change of
			// 3 over 250 ms gives 3 / 250 * 10000 = 120.
			float change = x + y + z - this.activity.lastX - this.activity.lastY - this.activity.lastZ;
	           float rate = Math.abs(change)/elapsed * 10000;
	           // A rate above shakeThreshold counts as a shake and reshuffles the keyword cloud.
	           if (rate > this.activity.shakeThreshold) {
	        	   this.activity.keywordsFlow.clearKeywords();
	        	   SearchActivity.fillKeywords(this.activity.keywordsFlow, SearchActivity.keywords);
	        	   this.activity.keywordsFlow.show(KeywordsFlow.ANIMATION_IN);
	           }
	           this.activity.lastX = x;
	           this.activity.lastY = y;
	           this.activity.lastZ = z;
		}
	}

}
