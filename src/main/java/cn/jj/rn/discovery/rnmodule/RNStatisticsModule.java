/*
 * Registers the native module "RnStatisticsModule". Its postStatistics call takes two JSON strings
 * from JavaScript, parses each into a map, and walks the second map's entries, looking up each key
 * in the first.
 */
package cn.jj.rn.discovery.rnmodule;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class RNStatisticsModule extends ReactContextBaseJavaModule {

    public RNStatisticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RnStatisticsModule";
    }

    public static final String TAG = "RnStatisticsModule";

    @ReactMethod
    public void postStatistics(String args, String eventIDNameUKey) {
        // fastjson's JSON.parse returns a JSONObject, which implements Map, for object text; array
        // or scalar text would fail these casts with ClassCastException.
        Map<String, Object> eventIDUKey = (Map)JSON.parse(args);
        Map<String, Object> eventIDName = (Map)JSON.parse(eventIDNameUKey);
        Map<String, String> eventIDs = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : eventIDName.entrySet()) {
            Map uKey = (Map)eventIDUKey.get(entry.getKey());
        }
    }
}
