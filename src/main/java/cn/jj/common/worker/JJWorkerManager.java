package cn.jj.common.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Schedules the game's one-time and periodic work with WorkManager; each run hands the work's
 * description back to the callback given when it was created.
 */
public class JJWorkerManager {
    private static final String TAG = "JJWorkerManager";
    private static final String KEY_WORK = "work";

    private static final Map<UUID, Callback> sCallbacks = new ConcurrentHashMap<>();

    private static class Callback {
        final String tag;
        final CommonCallback callback;
        final boolean oneTime;

        Callback(String tag, CommonCallback callback, boolean oneTime) {
            this.tag = tag;
            this.callback = callback;
            this.oneTime = oneTime;
        }
    }

    /**
     * Runs one scheduled work: answers its callback with the work's description.
     */
    public static class CallbackWorker extends Worker {
        public CallbackWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            Callback callback = sCallbacks.get(getId());
            if (callback != null) {
                if (callback.oneTime) {
                    sCallbacks.remove(getId());
                }
                callback.callback.execute(getInputData().getString(KEY_WORK));
            }
            return Result.success();
        }
    }

    /**
     * 创建一次性任务，延迟到期后回调work
     * @param work json，如{"tag":"remind","delay":60}；delay单位秒，缺省0
     */
    public static void createOneTimeWork(String work, CommonCallback callback) {
        JSONObject params = parse(work);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CallbackWorker.class)
                .setInitialDelay(params.optLong("delay", 0), TimeUnit.SECONDS);
        enqueue(builder, params, work, callback);
    }

    /**
     * 创建周期任务，每个周期回调一次work
     * @param work json，如{"tag":"sync","interval":30,"delay":0}；interval单位分钟，最少15分钟
     */
    public static void createPeriodicWork(String work, CommonCallback callback) {
        JSONObject params = parse(work);
        long interval = Math.max(params.optLong("interval", 15), 15);
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(CallbackWorker.class, interval, TimeUnit.MINUTES)
                .setInitialDelay(params.optLong("delay", 0), TimeUnit.SECONDS);
        enqueue(builder, params, work, callback);
    }

    public static void cancelAllWork() {
        getWorkManager().cancelAllWork();
        sCallbacks.clear();
    }

    public static void cancelAllWorkByTag(String tag) {
        getWorkManager().cancelAllWorkByTag(tag);
        Iterator<Callback> it = sCallbacks.values().iterator();
        while (it.hasNext()) {
            if (tag.equals(it.next().tag)) {
                it.remove();
            }
        }
    }

    private static void enqueue(WorkRequest.Builder<?, ?> builder, JSONObject params, String work, CommonCallback callback) {
        String tag = params.optString("tag", "");
        if (!tag.isEmpty()) {
            builder.addTag(tag);
        }
        builder.setInputData(new Data.Builder().putString(KEY_WORK, work).build());
        WorkRequest request = builder.build();
        sCallbacks.put(request.getId(), new Callback(tag, callback, request instanceof OneTimeWorkRequest));
        getWorkManager().enqueue(request);
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "enqueue " + request.getId() + " work=" + work);
        }
    }

    private static JSONObject parse(String work) {
        try {
            return new JSONObject(work);
        } catch (Exception e) {
            JJLog.e(TAG, "work is not json: " + work);
            return new JSONObject();
        }
    }

    private static WorkManager getWorkManager() {
        Context context = CommonUtil.getContext();
        try {
            return WorkManager.getInstance(context);
        } catch (IllegalStateException e) {
            // 清单中没有WorkManager的启动Provider时，首次使用时初始化
            WorkManager.initialize(context, new Configuration.Builder().build());
            return WorkManager.getInstance(context);
        }
    }
}
