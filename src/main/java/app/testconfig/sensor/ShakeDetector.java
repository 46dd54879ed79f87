/*
 * Watches sensor readings and opens TestConfigActivity from the application context when the
 * reading's magnitude exceeds three times standard gravity. Triggers within 500 ms of the last
 * accepted one are dropped.
 */
package app.testconfig.sensor;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.util2.App;

import com.normebex.framework.test.TestConfigActivity;

/**
 * 应用内检测设备摇动的工具类
 */
public class ShakeDetector implements SensorEventListener {

	/**
	 * 手机摇动的时间间隔
	 */
	private static final long MIN_SHAKE_DURATION = 500;
	/**
	 * 手机被摇动时的监听器
	 */
	public OnShakeListener shakeListener;
	/**
	 * 手机上一次被摇动的时间
	 */
	public long lastShakeTime;

	public interface OnShakeListener {
	}

	/**
	 * 监听到手机重力数据后触发进行摇动的判断
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		// shakeListener serves only as an on/off gate: while it is null, no readings are examined.
		if (shakeListener == null) {
			return;
		}
		float values[] = event.values;
		final float x = values[0] / SensorManager.GRAVITY_EARTH;
		final float y = values[1] / SensorManager.GRAVITY_EARTH;
		final float z = values[2] / SensorManager.GRAVITY_EARTH;

		// Dividing by gravity gives the magnitude in g; a device at rest reads about 1.
		final float n = (float) Math.sqrt(x * x + y * y + z * z);
		if (n > 3) {
			long now = System.currentTimeMillis();
			// With lastShakeTime 1000, a reading at 1400 is dropped and one at 1500 is accepted;
			// the initial 0 lets the first shake through.
			if (lastShakeTime + MIN_SHAKE_DURATION > now) {
				return;
			}
			lastShakeTime = now;
			// open the test config page from the application context
			Context context = App.instance;
			if (context != null) {
				Intent intent = new Intent(context, TestConfigActivity.class);
				// NEW_TASK is required because the start comes from a non-activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
