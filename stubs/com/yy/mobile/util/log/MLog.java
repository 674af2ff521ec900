// Stand-in for the app's log library.
package com.yy.mobile.util.log;

import android.util.Log;

public class MLog {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static String getLogPath() {
        return System.getProperty("mlog.path", System.getProperty("java.io.tmpdir"));
    }
}
