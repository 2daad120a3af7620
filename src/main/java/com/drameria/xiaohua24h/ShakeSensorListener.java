/*
 * Detects shakes from sensor readings; a shake resets pageIndex to 0 and loads the category with
 * keyword "11". Readings are sampled at most once per 200 ms, with the last reading and its time
 * kept in IndexActivity fields, and nothing happens while categoryLoading is set.
 */
package com.drameria.xiaohua24h;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.drameria.xiaohua24h.cache.Logger2;

final class ShakeSensorListener implements SensorEventListener {
    final IndexActivity activity;

    ShakeSensorListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int arg1) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!activity.categoryLoading){
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            long t = System.currentTimeMillis();
            if (t - activity.lastUpdateTime > 200L) {
                long timeSpan = t - activity.lastUpdateTime;
                activity.lastUpdateTime = t;
                // Speed is the change in the sum of the three axes over the gap, scaled by 10000:
                // a change of 6 over 300 ms gives 6 / 300 * 10000 = 200, which is compared with
                // shakeThreshold.
                if (Math.abs((x + y + z) - activity.accelX - activity.accelY - activity.accelZ) / (float) timeSpan * 10000.0F > activity.shakeThreshold) {
                    try {
                        activity.pageIndex = 0;
                        activity.loadCategory("11");
                        Logger2.logInfo("哈哈，摇到了：" + activity.currentCategoryId);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The reading is stored after the check, so the next sample is compared against
                // it.
                activity.accelX = x;
                activity.accelY = y;
                activity.accelZ = z;
            }
        }
    }
}
