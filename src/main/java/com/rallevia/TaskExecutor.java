package com.rallevia;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One background thread of the SDK: tasks run one at a time, in the order they were given.
 */
public final class TaskExecutor {
    public static final AtomicInteger threadCounter = new AtomicInteger(1);
    private static final TaskExecutor instance = new TaskExecutor();

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), new CrashThreadFactory());

    private TaskExecutor() {
        // The idle thread ends after 30 s, so the SDK keeps no thread alive while there is no work.
        executor.allowCoreThreadTimeOut(true);
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
