/*
 * Stand-in for the MSA OAID SDK's entry (com.bun.miitmdid.core.MdidSdkHelper), a device service
 * that isn't served. It can verify no app certificate, so the certificate check always refuses and
 * InitSdk answers the SDK's "certificate not initialised" code; no OAID is handed out.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** InitSdk's answer when the certificate is missing or did not pass. */
    public static final int CERT_NOT_INIT = 1008616;

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMs) {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return CERT_NOT_INIT;
    }
}
