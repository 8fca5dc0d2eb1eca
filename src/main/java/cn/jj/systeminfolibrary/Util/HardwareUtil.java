/*
 * Reads hardware facts from Android APIs and /proc: supported ABIs, chipset name, screen size in
 * pixels, total RAM and storage capacity. The storage method measures internal data storage and,
 * when shared storage is mounted, also the volume behind ApplicationUtil's external files
 * directory. It reports both together as a hand-built JSON string. System services are obtained
 * from CommonUtil's context.
 */
package cn.jj.systeminfolibrary.Util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.jj.common.utils.CommonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class HardwareUtil {

   // 处理器ABI
    public static String getProcessorAbi() {
        String[] abis = android.os.Build.SUPPORTED_ABIS;
        StringBuilder str = new StringBuilder();
        // Appends a comma after every ABI, including the last, e.g. arm64-v8a,armeabi-v7a, and an
        // empty array gives an empty string.
        for (String s : abis) {
            str.append(s +",");
        }
        return str.toString();
    }

    //存储大小
    public static String getStorageSize() {
        long all;
        long allOriginally;
        String json = null;
        // External entries are written only when shared storage is mounted; otherwise the JSON
        // holds just the internal figures.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcardDir = new File(ApplicationUtil.getAppExternalFilesDir());

            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSizeLong();
            long blockCount = sf.getBlockCountLong();
            long availCount = sf.getAvailableBlocksLong();

            // Free space available to the app versus full capacity, both in bytes; e.g. 4096-byte
            // blocks with 1000 available give 4096000.
            all = blockSize * availCount;
            allOriginally = blockSize * blockCount;
            // Leaves the object open; the closing brace is added when the internal figures are
            // appended below.
            json = "{\"SDsize\":" + all + ",\"originalSDsize\":" + allOriginally;
        }

        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSizeLong();
        long blockCount = sf.getBlockCountLong();
        long availCount = sf.getAvailableBlocksLong();

        all = blockSize * availCount;
        allOriginally = blockSize * blockCount;
        // Both branches end with the same phonesize and originalphonesize keys, measured on the
        // data directory.
        if (json != null) {
            json += ",\"phonesize\":" + all + ",\"originalphonesize\":" + allOriginally + "}";
        } else {
            json = "{\"phonesize\":" + all + ",\"originalphonesize\":" + allOriginally + "}";
        }

        return json;
    }

    // RAM
    public static float getTotalMemory() {
        ActivityManager am = (ActivityManager) CommonUtil.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // totalMem is the total RAM in bytes, returned here as a float.
        return mi.totalMem;
    }

    //处理器型号
    public static String getChipsetModel() {
        String path = "/proc/cpuinfo";
        String line = "";
        String cpuInfoId = "";

        try {
            FileReader fr = new FileReader(path);
            BufferedReader reader = new BufferedReader(fr);
            // Keeps the text after the first colon of the last line containing Hardware, leading
            // whitespace included; e.g. Hardware : Foo gives " Foo".
            while ((line = reader.readLine()) != null) {
                if (line.contains("Hardware")) {
                    String[] parts = line.split(":");
                    cpuInfoId =  parts[1];
                }
            }

            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Falls back to Build.HARDWARE when no such line exists or the file cannot be read.
        if (cpuInfoId.isEmpty()) {
            cpuInfoId = Build.HARDWARE;
        }

        return cpuInfoId;
    }

    /**
     * Width of the default display in pixels, as filled in by getMetrics.
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) CommonUtil.getContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) CommonUtil.getContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
