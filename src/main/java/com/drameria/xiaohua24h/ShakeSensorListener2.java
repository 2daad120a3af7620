/*
 * Turns accelerometer readings into a jump to a random item in MainDetailActivity. Readings are
 * sampled at most every 200 ms, and nothing happens while the activity is switching. A large
 * enough change in summed acceleration since the last sample picks a random index in dataIds and
 * loads it as the next or previous neighbour.
 */
package com.drameria.xiaohua24h;

import android.hardware.SensorEvent;

import com.drameria.xiaohua24h.cache.Logger2;

final class ShakeSensorListener2 implements android.hardware.SensorEventListener
{
	final com.drameria.xiaohua24h.MainDetailActivity activity;

	ShakeSensorListener2(com.drameria.xiaohua24h.MainDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAccuracyChanged(android.hardware.Sensor sensor, int i)
	{
	}

	@Override
	public final void onSensorChanged(SensorEvent sensorevent)
	{
		if (!activity.isSwitching)
		{
			float x = sensorevent.values[0];
			float y = sensorevent.values[1];
			float z = sensorevent.values[2];
			long now = System.currentTimeMillis();
			if (now - activity.lastUpdateTime > 200L)
			{
				long elapsed = now - activity.lastUpdateTime;
				activity.lastUpdateTime = now;
				// shake speed from the change of the summed acceleration since the last sample
				if ((10000F * (Math.abs(x + y + z - activity.accelX - activity.accelY - activity.accelZ) / (float)elapsed)) > activity.shakeThreshold && activity.dataIds != null)
					try
					{
						int i = (int)(Math.random() * (double)activity.dataIds.size());
						// loadNeighbor gets 1 when the new index is ahead and 2 when it is behind.
						// Drawing the current index loads nothing but is still logged.
						if (i > activity.currentPosition.intValue())
						{
							activity.currentPosition = Integer.valueOf(i);
							activity.loadNeighbor(1);
						} else
						if (i < activity.currentPosition.intValue())
						{
							activity.currentPosition = Integer.valueOf(i);
							activity.loadNeighbor(2);
						}
						Logger2.logInfo((new StringBuilder("\u54C8\u54C8\uFF0C\u6447\u5230\u4E86\uFF1A")).append(i).toString());
					}
					catch (Exception exception)
					{
						exception.printStackTrace();
					}
				// The baseline moves on every sample, shake or not, so the next speed is measured
				// against this reading.
				activity.accelX = x;
				activity.accelY = y;
				activity.accelZ = z;
			}
		}
	}
}
