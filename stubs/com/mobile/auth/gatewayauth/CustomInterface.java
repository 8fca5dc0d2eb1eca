/*
 * Stand-in for Aliyun one-key login's click handler of an app view on its page
 * (com.mobile.auth.gatewayauth.CustomInterface); the SDK isn't served.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
