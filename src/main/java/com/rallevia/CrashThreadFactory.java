/*
 * Creates plain threads named JJCrashlyticsThread- plus a number from TaskExecutor's shared
 * counter, so names are numbered in creation order.
 */
package com.rallevia;

import java.util.concurrent.ThreadFactory;

public final class CrashThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append("JJCrashlyticsThread-");
        nameBuilder.append(TaskExecutor.threadCounter.getAndIncrement());
        thread.setName(nameBuilder.toString());
        return thread;
    }
}
