package com.rallevia;

/**
 * A row of t_cf: a setting stored under its numeric id.
 */
public final class ConfigEntry {
    public long id;
    public String key;
    public byte[] value;
}
