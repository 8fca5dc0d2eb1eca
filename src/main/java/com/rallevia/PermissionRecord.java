package com.rallevia;

/**
 * A row of t_pm: a permission the host agreed to (agree 1) or not (0).
 */
public final class PermissionRecord {
    public long id;
    public String permission;
    public int agree;
}
