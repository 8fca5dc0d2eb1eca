/*
 * Per-stack window start, count and last saved row id, shared through CrashThrottle's map.
 */
package com.rallevia;

public final class ThrottleState {
    public long windowStartMs = 0; // 时间窗口起始时间
    public long windowCount = 0; // 窗口内日志条数
    public long lastCrashId = -1; // 窗口内日志在数据库里的ID
}
