/*
 * Forwards Android sensor readings, as JSON strings, to callbacks registered by sensor type. It is
 * a lazily created singleton, and one shared SensorEventListener serves every sensor.
 * registeSensorListener looks up the sensor, caching it by type, records the callback and
 * registers the listener. Each event is turned into JSON and sent to every callback stored under
 * the event's sensor type. unRegisterSensor removes callbacks and unregisters the listener for one
 * type, or for all types when the type is zero or negative.
 */
package cn.jj.common.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JJSensorMannager {
	
	private static final String TAG = "JJSensorMannager";
	private static JJSensorMannager instance = null;
	/**
	 * Static, and set only when the singleton is created; it supplies the SensorManager on the
	 * first registration.
	 */
	private static Activity m_Activity;
	private SensorManager sensorManager = null;
	// 缓存已注册的sensor
	private Map<Integer, Sensor> mSensorCache = new HashMap<Integer, Sensor>();
	// 注册sensor时添加该sensor的回调
	private Map<Integer, List<CommonCallback>> callbackMap = new HashMap<Integer, List<CommonCallback>>();
		
	private JJSensorMannager(Activity a_Activity) {
		m_Activity = a_Activity;
	}
	
	/**
	 * Only the first call's activity is kept; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static JJSensorMannager getInstance(Activity a_Activity) {
		if (instance == null) {
			instance = new JJSensorMannager(a_Activity);
		}
		return instance;
	}
	
	/**
	 * These JSON objects are reused for every event, so each event overwrites the fields of the
	 * previous one; callbacks receive a string snapshot, not the objects.
	 */
	final SensorEventListener m_SensorEventListener = new SensorEventListener() {
		JSONObject json = new JSONObject();
		JSONObject subJson = new JSONObject();
		JSONArray array = new JSONArray();
		
				@Override
				public void onSensorChanged(SensorEvent event) {
					try {
						json.put("accuracy", event.accuracy);
						json.put("timestamp", event.timestamp);
						// Without this clear, values from earlier events would pile up in the
						// reused array.
						array.clear();
						for (float item : event.values) {
							array.add(item);
						}
						json.put("values", array);
						
						subJson.put("maximunRange", event.sensor.getMaximumRange());
						subJson.put("minDelay", event.sensor.getMinDelay());
						subJson.put("name", event.sensor.getName());
						subJson.put("power", event.sensor.getPower());
						subJson.put("resolution", event.sensor.getResolution());
						subJson.put("type", event.sensor.getType());
						subJson.put("vendor", event.sensor.getVendor());
						subJson.put("version", event.sensor.getVersion());
						
						json.put("sensor", subJson);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Set<Integer> set = callbackMap.keySet();
					// Loops over a copy of the keys, so a callback that removes a map entry does
					// not disturb this key loop.
					for (Integer item : new ArrayList<Integer>(set)) {
						if (event.sensor.getType() == item) {
							List<CommonCallback> list = callbackMap.get(item);
							for (CommonCallback callback : list) {
								callback.execute(json.toString());
							}
						}
					}
				}
				
				@Override
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
					JJLog.i(TAG, "SensorEventListener, onAccuracyChanged");
				}
			};
	/**
	 * 
	 * @Title: registeSensorListener 
	 * @Description: 注册sensor监听器
	 * @param a_nSensorType 传感器类型
	 * @param a_nDelay 传感器数据刷新间隔
	 * @param callback 获取的传感器数据回调函数
	 */
	public void registeSensorListener(int a_nSensorType, int a_nDelay, CommonCallback callback) {
		JJLog.i(TAG, "registeSensorListener, a_nSensorType = " + a_nSensorType + ",a_nDelay = " + a_nDelay + ",callback = " + callback);
		// The SensorManager is fetched lazily, so unRegisterSensor returns early if nothing was
		// ever registered.
		if (sensorManager == null) {
			sensorManager = (SensorManager) JJSensorMannager.m_Activity.getSystemService(Context.SENSOR_SERVICE);
		}
		Sensor sensor = null;
		if (mSensorCache.containsKey(a_nSensorType)) {
			sensor = mSensorCache.get(a_nSensorType);
		} else {
			sensor = sensorManager.getDefaultSensor(a_nSensorType);
			if (sensor != null) {
				mSensorCache.put(a_nSensorType, sensor);
			}
		}
		JJLog.i(TAG, "registeSensorListener, sensor = " + a_nSensorType + ", sensor = " + sensor);
		// A null sensor means the device has no default sensor of this type; the callback is then
		// dropped and nothing is registered.
		if (sensor != null) {
			addCallback(a_nSensorType, callback);
			sensorManager.registerListener(m_SensorEventListener, sensor, a_nDelay);
		}
	}
	
	private void addCallback(int a_nSensorType, CommonCallback callback) {
		JJLog.i(TAG, "addCallback, a_nSensorType = " + a_nSensorType + ", callback = " + callback);
		if (callbackMap.containsKey(a_nSensorType)) {
			List<CommonCallback> list = callbackMap.get(a_nSensorType);
			// A callback already in the list for this type is not added again, so it is not
			// invoked twice per event.
			if (!list.contains(callback)) {
				list.add(callback);
			}
		} else {
			List<CommonCallback> list = new ArrayList<CommonCallback>();
			list.add(callback);
			callbackMap.put(a_nSensorType, list);
		}
	}
	
	private void removeCallback(int a_nSensorType) {
		JJLog.i(TAG, "removeCallback, a_nSensorType = " + a_nSensorType);
		// A positive type removes that type's callbacks; zero or a negative value, such as
		// removeCallback(0), clears them all.
		if (a_nSensorType > 0) {
			callbackMap.remove(a_nSensorType);
		} else {
			callbackMap.clear();
		}
	}
	/**
	 * 
	 * @Title: unRegisterSensor 
	 * @Description: 注销已注册的传感器监听
	 * @param a_nSensorType 传感器类型
	 */
	public void unRegisterSensor(int a_nSensorType) {
		JJLog.i(TAG, "unRegisterSensor, a_nSensorType = " + a_nSensorType);
		if (sensorManager == null) {
			return;
		}
		removeCallback(a_nSensorType);
		if (a_nSensorType > 0) {
			if (mSensorCache.containsKey(a_nSensorType)) {
				mSensorCache.remove(a_nSensorType);
			}
			if (sensorManager != null) {
				// The sensor is looked up again here because its cache entry has just been
				// removed.
				Sensor sensor = sensorManager.getDefaultSensor(a_nSensorType);
				sensorManager.unregisterListener(m_SensorEventListener, sensor);
			}
		} else {
			if (sensorManager != null) {
				sensorManager.unregisterListener(m_SensorEventListener);
			}
		}
	}
	
	/**
	 * Stops all sensor events but keeps callbackMap and mSensorCache, so a later registration
	 * reuses them.
	 */
	public void unRegisterSensor() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(m_SensorEventListener);
		}
	}
}
