package com.rallevia.jjcrashlytics.core.leakmonitor;

/**
 * Memory that grew and was not given back, as LeakMonitor found it.
 */
public final class LeakRecord {
    public final String name;
    public final long bytes;

    public LeakRecord(String name, long bytes) {
        this.name = name;
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return name + ": " + bytes + " bytes";
    }
}
