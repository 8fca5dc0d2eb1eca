/*
 * Writes the shared LogBuffer text to its FileLogger while holding LogBuffer.lock. It creates the
 * logger on the first run. It recreates the file when the file length plus the buffer length would
 * pass maxBytes, e.g. 30000 + 800 > 30720 empties the file before the write.
 */
package com.rallevia;

public final class LogFlushTask implements Runnable {

    @Override
    public final void run() {
        synchronized (LogBuffer.lock) {
            try {
                if (LogBuffer.fileLogger == null) {
                    LogBuffer.fileLogger = new FileLogger(LogBuffer.path);
                } else {
                    if (LogBuffer.fileLogger.file != null && LogBuffer.fileLogger.file.length() + LogBuffer.buffer.length() > LogBuffer.fileLogger.maxBytes) {
                        // need to reset the file.
                        LogBuffer.fileLogger.prepareFile();
                    } else if (LogBuffer.fileLogger.file == null) {
                        // try to create the file again.
                        LogBuffer.fileLogger.prepareFile();
                    }
                }
                // The buffer is cleared only after a successful write, so text that failed to
                // write is kept for the next flush.
                if (LogBuffer.fileLogger.append(LogBuffer.buffer.toString())) {
                    LogBuffer.buffer.setLength(0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Clearing flushing and notifying in finally wakes waiters on the lock even when
                // the write throws.
                LogBuffer.flushing = false;
                LogBuffer.lock.notifyAll();
            }
        }
    }
}
