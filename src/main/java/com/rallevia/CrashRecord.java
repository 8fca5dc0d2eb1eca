package com.rallevia;

/**
 * A row of t_cr: one packed crash report and whether it was uploaded.
 */
public final class CrashRecord {
    public long id;
    public long inst;
    public boolean uploaded;
    public byte[] data;
}
