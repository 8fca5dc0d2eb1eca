/*
 * Stand-in for the Huawei Scan Kit's decode options (com.huawei.hms.ml.scan.HmsScanAnalyzerOptions),
 * which isn't served: photo mode makes ScanUtil.decodeWithBitmap look harder at a still picture.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(boolean photoMode) {
        this.photoMode = photoMode;
    }

    public static class Creator {
        private boolean photoMode;

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(photoMode);
        }
    }
}
