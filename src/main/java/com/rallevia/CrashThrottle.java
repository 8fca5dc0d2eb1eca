/*
 * Throttles how often one crash stack is saved to the t_cr table, keeping per-hash counters in a
 * static map that lives for the process. forKey, static and synchronized, builds a throttle that
 * counts the crash and decides sampling and window expiry; saveDetail also locks on the class,
 * then replaces the stack's previous saved row with the new one.
 */
package com.rallevia;

import com.rallevia.jjcrashlytics.bean.CrashDetailBean;

import java.util.LinkedHashMap;

/**
 * 异常日志存储节流，同一份callstack在10分钟窗口内按计数采样存库
 */
public final class CrashThrottle {

    public static final LinkedHashMap<String, ThrottleState> throttleStates = new LinkedHashMap<>();

    public final ThrottleState state;
    public boolean windowExpired; // 是否超过窗口
    public boolean shouldSample; // 是否应该采样
    public long crashCount; // 异常日志数量

    public CrashThrottle(String callStackHash) {
        String hashCode = CommonUtils.hash(callStackHash);
        ThrottleState state = throttleStates.get(hashCode);
        if(state == null)
            this.state = new ThrottleState();
        else
            this.state = state;
        this.crashCount = ++this.state.windowCount;
        // A fresh state has windowStartMs 0, so its first crash always counts as expired and
        // starts a new window.
        this.windowExpired = System.currentTimeMillis() - this.state.windowStartMs > 600000L; // 时间窗口，600000ms == 10min
        // Uses the count before any reset: counts 1 to 29 are sampled, then only every 50th, such
        // as 50 and 100; the 30th and 49th are skipped.
        this.shouldSample = this.state.windowCount < 30 || this.state.windowCount % 50 == 0;
        if(this.windowExpired) {
            this.state.windowStartMs = System.currentTimeMillis();
            this.state.windowCount = 0;
            if(this.state.lastCrashId > -1) {
                // 删除数据库里上一窗口保存的数据
                String condition = "_id=" + this.state.lastCrashId;
                int ret = DataStore.getInstance().deleteRows("t_cr", condition);
                if(ret <= 0) {
                    LogUtil.debug("deleteLastCrash: delete _id=%d failed", this.state.lastCrashId);
                    // If the old row can't be deleted the window is reported as not expired,
                    // though the counters were already reset.
                    this.windowExpired = false;
                } else {
                    LogUtil.debug("deleteLastCrash: delete _id=%d succeed", this.state.lastCrashId);
                }
            }
            this.state.lastCrashId = -1;
        }
        throttleStates.put(hashCode, this.state);
    }

    public synchronized static CrashThrottle forKey(String callStackHash) {
        return new CrashThrottle(callStackHash);
    }

    public synchronized void saveDetail(CrashDetailBean detail) {
        synchronized (CrashThrottle.class) {
        if(this.state.lastCrashId > -1) {
            // 删除数据库里窗口内的上一条数据
            String condition = "_id=" + this.state.lastCrashId;
            int ret = DataStore.getInstance().deleteRows("t_cr", condition);
            // A failed delete returns without saving, so the new detail is dropped instead of
            // stored beside the old row.
            if(ret <= 0) {
                LogUtil.debug("updateLastCrash update: delete _id=%d failed", this.state.lastCrashId);
                return;
            } else {
                LogUtil.debug("updateLastCrash update: delete _id=%d succeed", this.state.lastCrashId);
            }
        }
        CrashRecorder.getInstance();
        CrashRecorder.saveCrash(detail);
        this.state.lastCrashId = detail.lastCrashIdInDb; // 保存数据库ID
        }
    }
}
