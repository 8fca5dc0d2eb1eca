/*
 * Stand-in for the Huawei Scan Kit's scan result (com.huawei.hms.ml.scan.HmsScan), which isn't
 * served: the text a code holds.
 */
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
