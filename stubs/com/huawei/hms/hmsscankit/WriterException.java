/*
 * Stand-in for the Huawei Scan Kit's encoding error (com.huawei.hms.hmsscankit.WriterException),
 * which isn't served: content that the chosen code type can't hold.
 */
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
