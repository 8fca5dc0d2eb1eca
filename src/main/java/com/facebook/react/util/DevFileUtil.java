/*
 * Stores debug settings as a java.util.Properties file in the app's files directory, under the
 * update directory named by JSContext. SetContext must be called first: until mContext is set,
 * reads return an empty string and writes do nothing. GetCurrentValue loads the file and looks up
 * one key; SetCurrentValue loads the existing entries, sets one key and rewrites the whole file.
 */
package com.facebook.react.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

public class DevFileUtil {
    private static final String TAG = "DevFileUtil";
    /**
     * Computed once when the class is initialized, so a later JSContext.setUpdateDirName does not
     * move the file; with the default name the path is /rndata/selectConfig under getFilesDir().
     */
    private static final String DEBUG_CONFIG_PATH = "/" + JSContext.getUpdateDirName()+"/selectConfig";

    public static Context mContext;
    public static final String KEY_HOST_IP = "HostIp";

    public static void SetContext (Context context)
    {
        mContext = context;
        System.out.println("DevFileUtil SetContext()");
    }
    /**
     * Returns "" when there is no context, the key is empty, or the file can't be read, since the
     * exception is only printed; returns null when the file loads but lacks the key.
     */
    public static String GetCurrentValue(String key) {
        String value = "";
        if (mContext != null && !key.equals("")) {
            Properties preferences = new Properties();
            try {
                System.out.println("DevFileUtilGetCurrentValue key:" +key);
                String filepath = mContext.getFilesDir().getPath()+ DEBUG_CONFIG_PATH;
                InputStream in = new FileInputStream(filepath);
                preferences.load(in);
                in.close();
                value = preferences.getProperty(key);
            } catch (Exception e) {
                System.out.println("DevFileUtil GetCurrentValue:"+"Exception:::" + e.toString());
            }
            System.out.println("DevFileUtil GetCurrentValue:"+value);
        }
        return value;
    }

    public static void SetCurrentValue(String key,String value) {
        if (mContext != null) {
            System.out.println("DevFileUtil SetCurrentValue:  key:  " + key + " value:  "+value);
            // Empty keys or values are never written, so an empty value can't be stored.
            if(key.equals("") || value.equals(""))
            {
                return;
            }
            Properties preferences = new Properties();
            try {
                String filepath = mContext.getFilesDir().getPath()+DEBUG_CONFIG_PATH;
                File file = new File(filepath);
                // 如果文件存在，读取已有配置
                if (file.exists()) {
                    InputStream in = new FileInputStream(filepath);
                    preferences.load(in);
                    Enumeration<?> en = preferences.propertyNames();
                    if (en.hasMoreElements()) {
                        while(en.hasMoreElements()){
                            String storedKey = (String)en.nextElement(); //取得Key值
                            System.out.println("DevFileUtil getKey:" + key);
                            if(storedKey.equals(key))
                            {

                            }
                            else {
                                String storedValue = preferences.getProperty(storedKey);//取得Key值对应的value值
                                preferences.setProperty(storedKey,storedValue);
                            }
                        }
                    }
                    in.close();
                }else{
                    // No file yet: create the update directory so the FileOutputStream below can
                    // create selectConfig inside it.
                    String path = mContext.getFilesDir().getPath() + "/" + JSContext.getUpdateDirName() + "/";
                    File floder = new File(path);
                    floder.mkdirs();
                }
                // Opening the stream truncates the file, which is why the old entries had to be
                // loaded into preferences first; store writes them all back together with the new
                // pair.
                OutputStream out = new FileOutputStream(filepath);
                // Set after loading, so it replaces any stored value for the same key.
                preferences.setProperty(key,value);
                preferences.store(out, "author: tester for debug RN");
                out.close();

                System.out.println("DevFileUtil SetCurrentValue:"+value);
            } catch (Exception e) {
                System.out.println("DevFileUtil SetCurrentValue:"+"Exception:::" + e.toString());
            }
        }
    }
}
