package cn.jj.common.permission;

/**
 * Receives the answer to a permission request: true when every asked permission is granted.
 */
public interface JJPermissionResponseInterface {
    void doByPermissionCheck(boolean hasPermission);
}
