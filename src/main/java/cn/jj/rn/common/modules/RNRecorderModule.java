/*
 * Exposes audio recording to React Native JS under the name "RecorderModule". startRecording
 * replaces any running AudioRecorderManager with a new one that writes to the given path, and it
 * stores that path in the static MediaRecordUtil.filePath. stopRecording and stopRecordingUtil
 * take no path; they read that shared field back and report the file's duration and path through a
 * callback. getAmplitude polls the current recorder's peak amplitude and turns it into a small,
 * smoothed loudness level. A stop call only reports a real file after filePath has been set,
 * normally by startRecording.
 */
package cn.jj.rn.common.modules;

import android.os.Environment;

import androidx.annotation.NonNull;

import cn.jj.common.audio.AudioRecorderManager;
import cn.jj.common.audio.MediaRecordUtil;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.FileUtil;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.io.File;

/**
 * <p/>
 * app中声音录制消息处理类
 */

public class RNRecorderModule extends ReactContextBaseJavaModule  {

    private final ReactApplicationContext mContext;
    private final String TAG="RNRecorderModule";
    private  Promise mPromise;
    private static Callback mCallback;
    /**
     * Holds the recorder created by the latest startRecording and stays null until then.
     * stopRecording stops and releases it but keeps the reference, and the next startRecording
     * replaces it.
     */
    public  AudioRecorderManager recorderManager;

    /**
     * 当前音量等级（0-6）
     */
    private static int index = 0;

    public RNRecorderModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;

    }

    @Override
    public String getName() {
        return "RecorderModule";
    }


    @ReactMethod
    public  void startRecording(String path, Promise promise) {
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "stopRecording mSoundLength =1111 ");
        }

        try {
            // Ends and releases the earlier recorder before a new one is created, so the old
            // recording is closed before the new file opens.
            if (recorderManager != null) {
                recorderManager.stop();
                recorderManager.release();
            }
                recorderManager = new AudioRecorderManager();
                // The path goes into a static field because the stop methods receive no path and
                // find the file only through it.
                MediaRecordUtil.filePath = path;
                recorderManager.start(path);
                promise.resolve(path);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from stopping, creating or starting rejects the promise with code
            // "error" and the exception's message.
            promise.reject("error", e.getMessage());
        }
    }


    @ReactMethod
    public  void stopRecording( Callback callback) {
        try {
            if (recorderManager != null) {
                recorderManager.stop();
                recorderManager.release();
            }
            WritableMap params = Arguments.createMap();
            // The length is measured from the file at the shared path, not asked of the recorder.
            int mediaDuration = MediaRecordUtil.getMediaDuration(MediaRecordUtil.filePath);
            if (JJLog.isDebugOn()) {
                JJLog.d(TAG, "stopRecording mSoundLength = " + mediaDuration + " path : " + MediaRecordUtil.filePath);
            }
            params.putInt("length", mediaDuration);
            params.putString("path", MediaRecordUtil.filePath);
            callback.invoke(params);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the callback still gets a map, with length 0 and an empty path, so JS
            // receives a reply.
            WritableMap params = Arguments.createMap();
            params.putInt("length", 0);
            params.putString("path", "");
            callback.invoke(params);
        }
    }

    @ReactMethod
    public void  stopRecordingUtil( Callback callback) {
        // Stops the MediaRecordUtil singleton rather than recorderManager. Unlike stopRecording
        // there is no try/catch, so an exception goes back to the caller and the callback is not
        // invoked.
        MediaRecordUtil.getInstance().stopRecording();
        WritableMap params = Arguments.createMap();
        int mediaDuration = MediaRecordUtil.getMediaDuration(MediaRecordUtil.filePath);
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "stopRecording mSoundLength111 = " + mediaDuration + " path : " + MediaRecordUtil.filePath);
        }
        params.putInt("length", mediaDuration);
        params.putString("path", MediaRecordUtil.filePath);
        callback.invoke(params);
    }


    /**
     * Only writes maxPeak to the log, and only when debug logging is on.
     */
    private void animateVoice(float maxPeak)
    {
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "maxPeak = " + maxPeak);
        }
    }


    /**
     * 获取文件
     * @param fileName 文件名
     */
    @NonNull
    private File file(String fileName) {
        // Uses the external storage root. The directory is created through FileUtil when
        // isPathExist reports it missing, and the File joins that root with fileName.
        String path = Environment.getExternalStorageDirectory()  +"/";
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "path = " + path);
        }
        //不存在创建
        if(!FileUtil.isPathExist(path)){
            FileUtil.mkdir(path);
        }
        return new File(path,fileName);
    }

    @ReactMethod
    public  void getAmplitude(Callback callback) {
        // maxPeak stays 0 when no recorder exists or getMaxAmplitude throws, which leads to level
        // 0.
        int maxPeak = 0;
        try {
            if (recorderManager != null) {
                maxPeak = recorderManager.getMaxAmplitude();
            }
        } catch (Exception e) {
            e.printStackTrace();
            maxPeak = 0;
        }

        int level = 0;
        // The peak maps to a level in three bands. For example, 1500/286 = 5, 5000/1000 = 5 and
        // 20000/4681 = 4, and anything at or above 32767 gives 6.
        if (maxPeak > 0 && maxPeak < 32767) {
            if (maxPeak < 2000) {
                level = maxPeak / 286;
            } else if (maxPeak >= 2000 && maxPeak < 7000) {
                level = maxPeak / 1000;
            } else {
                level = maxPeak / 4681;
            }
        } else if (maxPeak >= 32767) {
            level = 6;
        } else {
            level = 0;
        }
        if(level > 6){
            level = 6;
        }
        // A louder level raises index at once, but index then falls by one on every call, so the
        // reported value decays. For example, index 4 followed by level 1 gives 3. Level 6 is
        // reported as 5, so the returned value ranges from 0 to 5.
        if (level >= index) {
            index = level;
        }
        if (index != 0) {
            index--;
        }

        WritableMap map = Arguments.createMap();
        map.putInt("amplitude", index);

        callback.invoke(map);
    }
}
