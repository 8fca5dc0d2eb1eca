package com.rallevia;

/**
 * Process figures read at crash time (VmSize in kB, thread count).
 */
public final class DeviceSnapshot {
    public int vmSize;
    public int threadCount;
}
