/*
 * Reports whether a runtime permission is granted, treating every permission as granted before
 * Android 6.0 (API 23), where permissions are granted at install time.
 */
package cn.jj.systeminfolibrary.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public static boolean checkPermission(Context context, String permission) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On 6.0 and later, a null permission or a null context counts as not granted.
            if (null == permission) {
                return false;
            }
            if (null == context) {
                result = false;
            } else if (
                    ContextCompat.checkSelfPermission(context,permission) != PackageManager.PERMISSION_GRANTED
            ) {
                result = false;
            }
        }
        return result;
    }
}
