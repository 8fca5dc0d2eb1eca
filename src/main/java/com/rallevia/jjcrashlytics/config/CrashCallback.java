/*
 * Receives a crash's code, title, signal name and stack trace; onCrash here has an empty body.
 */
package com.rallevia.jjcrashlytics.config;

public class CrashCallback {
    public synchronized void onCrash(int errorCode, String errorTitle, String signalName, String stackTrace) {

    }
}
