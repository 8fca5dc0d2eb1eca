/*
 * Keeps one log file with the newest text at the top. The constructor and prepareFile delete any
 * existing file, create an empty one and set valid. append reads the current contents and rewrites
 * the whole file with the new text in front. maxBytes, 30 KiB, is checked by LogFlushTask, not
 * here.
 */
package com.rallevia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public final class FileLogger {
    public String path;
    public File file;
    public final long maxBytes = 30L * 1024L;
    public boolean valid;

    public FileLogger(String filePath) {
        // With a null or empty path nothing is created, file stays null and valid stays false.
        if (filePath != null && !"".equals(filePath)) {
            this.path = filePath;
            this.valid = prepareFile();
        }
    }

    public final boolean prepareFile() {
        try {
            file = new File(this.path);
            // Deleting first makes every prepare start from an empty file, which discards earlier
            // entries.
            if (file.exists() && !file.delete()) {
                valid = false;
                return false;
            }
            if (!file.createNewFile()) {
                valid = false;
                return false;
            }
            return true;
        } catch (Throwable e) {
            LogUtil.log(e);
            valid = false;
        }
        return false;
    }

    public final boolean append(String log) {
        boolean success = false;
        try {
            // read the old contents first; opening the stream truncates the file
            String existing = file.exists() ? readContents() : "";
            try (FileOutputStream os = new FileOutputStream(file)) {
                // The new text goes before the old contents, so the file reads newest first.
                os.write((log + existing).getBytes("UTF-8"));
                os.flush();
                success = true;
            }
        } catch (Exception e) {
            LogUtil.log("[UserLogger] Error in appendToFile");
        }
        return success;
    }

    public final String readContents() throws FileNotFoundException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String line;
        StringBuilder stringBuilder = new StringBuilder();
        String ls = "\n";
        try {
            // readLine drops line endings and each line gets "\n" back, so a non-empty result
            // always ends with a newline.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
