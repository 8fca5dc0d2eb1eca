/*
 * Reads an optional JSON config from external storage, but only until an expiry time passes.
 * loadConfig first requires the read-storage permission. It then decrypts a bin file and reads an
 * expiry in seconds from it. Only while that expiry lies ahead does it decrypt the config file and
 * parse it into cachedConfig. Both files go through readEncryptedFile, which passes them to
 * RsaDecryptor with the static key. isDebugEnabled builds a fresh loader and reads its isDebug
 * flag.
 */
package com.rallevia.jjcrashlytics.config;

import android.content.Context;
import android.os.Environment;

import com.rallevia.AppUtils;
import com.rallevia.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashConfigLoader {
    /**
     * Passed to RsaDecryptor.decrypt, which returns null for any key that is not 520 bytes long.
     */
    public static byte[] key;

    static {
        CrashConfigLoader.key = new byte[0];
    }

    public JSONObject cachedConfig;
    /**
     * Relative to the external storage root; readEncryptedFile adds that directory in front.
     */
    public static String configFilePath = "/data/data/JJCrashlytics.conf";
    public static String binFilePath = "/data/data/JJCrashlyticsConf.bin";

    public static boolean isDebugEnabled(Context context) {
        // A fresh instance has no cached config, so this returns false in each of these cases: no
        // permission, an expired or absent bin file, an unreadable config, or a non-boolean
        // isDebug.
        JSONObject config = new CrashConfigLoader().loadConfig(context);
        if (config != null && config.has("isDebug")) {
            try {
                return config.getBoolean("isDebug");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static byte[] readEncryptedFile(String filePath) {
        try {
            try {
                String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
                File configFile = new File(storage + filePath);

                if (!configFile.exists()) {
                    return null;
                }

                // Files over 256 bytes are rejected before reading, and RsaDecryptor accepts only
                // exactly 256 bytes.
                int fileSize = (int) configFile.length();
                if (fileSize > 256) {
                    return null;
                }

                byte[] cipherData = new byte[fileSize];
                FileInputStream fis = new FileInputStream(configFile);
                fis.read(cipherData);

                return RsaDecryptor.decrypt(key, cipherData);
            } catch (Exception e) {
                LogUtil.logException(e);
                return null;
            }
        } catch (Throwable t) {
        }
        return null;
    }

    public final JSONObject loadConfig(Context context) {
        if (!AppUtils.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
            // cachedConfig may be null here, including on the first call.
            return cachedConfig;
        }

        // the config is only honoured while the expiry stored in the bin file lies in the future
        byte[] binData = readEncryptedFile(binFilePath);
        // A missing or undecryptable bin file yields 0, which the current time always reaches, so
        // the config file is then not read.
        if (getCurrentTimeSeconds() >= getTimestampFromBin(binData)) {
            return cachedConfig;
        }

        byte[] configData = readEncryptedFile(configFilePath);
        if (configData != null) {
            try {
                try {
                    String jsonString = new String(configData);
                    cachedConfig = new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Throwable t) {
                return cachedConfig;
            }
        }

        return cachedConfig;
    }

    private long getTimestampFromBin(byte[] binData) {
        // Returning 0 makes loadConfig treat the config as already expired.
        if (binData == null) {
            return 0;
        }
        // Reads bytes 8 to 15 as a little-endian long; for example, bytes 00 E1 F5 05 00 00 00 00
        // give 100000000.
        return ByteBuffer.wrap(binData)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getLong(8);
    }

    private long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
