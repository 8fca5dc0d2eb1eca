/*
 * A single named worker thread that runs a Looper and hands out one Handler bound to it.
 */
package com.rallevia;

import android.os.Handler;
import android.os.Looper;

/**
 * SDK使用的工作线程
 */
public class WorkerThread extends Thread {

    public static WorkerThread instance = null;

    public static synchronized WorkerThread getInstance() {
        if (instance == null) {
            instance = new WorkerThread();
        }
        return instance;
    }


    public static volatile Looper looper = null;

    public static Looper getLooper() {
        return looper;
    }

    public WorkerThread() {
        super("JJCrashlyticsWorker");
    }

    public Handler handler = null;

    /**
     * Polls every 100 ms until run() has published the looper, so the thread must be started first
     * or this call never returns; the volatile field makes that write visible here.
     */
    public final synchronized Handler getHandler() {
        // 如果 handler 为空，则初始化它
        if (handler == null) {
            // 等待 Looper 设置完成，每次等待 100ms
            while (looper == null) {
                CommonUtils.sleep(100L);
            }
            // 使用 WorkerThread 的 looper 创建 Handler 实例
            handler = new Handler(looper);
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // 设置 Looper
        looper = Looper.myLooper();
        // 进入消息循环
        Looper.loop();
    }

}
