package cn.jj.common.utils;

import android.util.SparseArray;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;

/**
 * Holds callbacks registered under a plugin name and an index, and answers each once when its
 * schedule is performed.
 */
public class JJScheduleManager {
    private static final String TAG = "JJScheduleManager";
    private static JJScheduleManager sInstance;

    private final SparseArray<String> mNames = new SparseArray<>();
    private final SparseArray<CommonCallback> mCallbacks = new SparseArray<>();
    private int mNextIndex = 1;

    public static synchronized JJScheduleManager getInstance() {
        if (sInstance == null) {
            sInstance = new JJScheduleManager();
        }
        return sInstance;
    }

    /**
     * 登记回调，返回其索引；名字为空或回调为null时返回-1
     */
    public synchronized int preSchedule(String pluginName, CommonCallback callback) {
        if (StringUtil.isNullOrEmpty(pluginName) || callback == null) {
            return -1;
        }
        int index = mNextIndex++;
        mNames.put(index, pluginName);
        mCallbacks.put(index, callback);
        return index;
    }

    /**
     * 以插件名回调该索引登记的回调并注销它；名字与索引不符时不回调
     */
    public void performSchedule(String pluginName, int index) {
        CommonCallback callback;
        synchronized (this) {
            if (pluginName == null || !pluginName.equals(mNames.get(index))) {
                if (JJLog.isDebugOn()) {
                    JJLog.e(TAG, "performSchedule no schedule " + pluginName + " at " + index);
                }
                return;
            }
            callback = mCallbacks.get(index);
            mNames.remove(index);
            mCallbacks.remove(index);
        }
        callback.execute(pluginName);
    }
}
