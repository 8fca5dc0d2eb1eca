/*
 * Stand-in for FlyVerify's page type under the name the code uses (cn.fly.verify.av); the SDK
 * isn't served.
 */
package cn.fly.verify;

import android.app.Activity;
import android.content.Intent;

public abstract class av {
    public abstract void show(Activity activity, Intent intent);
}
