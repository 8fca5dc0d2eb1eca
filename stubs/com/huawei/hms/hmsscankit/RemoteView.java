/*
 * Stand-in for the Huawei Scan Kit's camera view (com.huawei.hms.hmsscankit.RemoteView), a device
 * SDK that isn't served. There is no camera here: the view shows black and reports no frames, unless
 * a test puts a picture before the camera (frame); then each resume reads it with ScanUtil and
 * reports what it holds.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class RemoteView extends FrameLayout {
    /** What the camera sees; null (no camera) unless a test sets it. */
    public static Bitmap frame;
    private OnResultCallback callback;
    private boolean light;

    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    private RemoteView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static class Builder {
        private Activity context;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        Bitmap seen = frame;
        if (seen != null && callback != null) {
            post(() -> callback.onResult(ScanUtil.decodeWithBitmap(getContext(), seen, new HmsScanAnalyzerOptions.Creator().create())));
        }
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public boolean getLightStatus() {
        return light;
    }

    /** Turns the torch on or off; true when it switched. */
    public boolean switchLight() {
        light = !light;
        return true;
    }
}
