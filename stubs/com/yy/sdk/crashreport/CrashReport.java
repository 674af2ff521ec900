// Stand-in for the app's crash reporter.
package com.yy.sdk.crashreport;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class CrashReport {
    private static String sAppVersion;
    private static CrashCallback sCallback;

    public interface CrashCallback {
        void preCrashCallback(boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);
        void crashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);
        void afterCrashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);
    }

    public static void setAppVersion(String appVersion) {
        sAppVersion = appVersion;
    }

    public static void setCrashCallback(CrashCallback callback) {
        sCallback = callback;
    }

    public static void init(Context context, Map<String, String> extInfo) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (sCallback != null) {
                String crashId = UUID.randomUUID().toString();
                sCallback.preCrashCallback(false, null, null, null);
                sCallback.crashCallback(crashId, false, null, null, null);
                sCallback.afterCrashCallback(crashId, false, null, null, null);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
