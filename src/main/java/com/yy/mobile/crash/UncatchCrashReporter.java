package com.yy.mobile.crash;

import com.yy.mobile.util.log.MLog;

/**
 * report uncaught crashes (2 java, 3 native) to the app's log
 */

public class UncatchCrashReporter {
    public static final String TAG = "UncatchCrashReporter";

    /**
     * Only logs at error level. A null message is printed as "null".
     */
    public static void handleMessage(int type, String message) {
        MLog.error(TAG, "uncaught crash type:" + type + " message:" + message);
    }
}
