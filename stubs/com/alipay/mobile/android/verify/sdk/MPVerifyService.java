/*
 * Stand-in for Alipay's face verification SDK set-up (com.alipay.mobile.android.verify.sdk
 * .MPVerifyService), a sign-in service that isn't served. It keeps whether the user agreed to the
 * privacy policy, which the verification needs.
 */
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

public class MPVerifyService {
    static boolean agreed;

    /** Nothing to load here. */
    public static void setup(Context context) {
    }

    public static void markUserAgreedPrivacyPolicy(Context context) {
        agreed = true;
    }
}
