/*
 * Appends the current time in epoch milliseconds as one line to crash_count_record.txt in the log
 * folder through one shared instance, so the line count equals the crashes recorded; write errors
 * are logged, not thrown.
 */
package com.yy.mobile.crash;

import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * record the time of each crash in the log folder
 */

public class CrashFrequencyChecker {
    public static final String TAG = "CrashFrequencyChecker";
    private static final CrashFrequencyChecker INSTANCE = new CrashFrequencyChecker();

    public static CrashFrequencyChecker instance() {
        return INSTANCE;
    }

    public void addCrashCountRecord() {
        try {
            FileUtil.writeBytesToFile(new File(MLog.getLogPath(), "crash_count_record.txt"), (System.currentTimeMillis() + "\n").getBytes(), true, true);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }
}
