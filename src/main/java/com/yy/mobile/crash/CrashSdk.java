/*
 * Sets up crash reporting and reacts to each crash it reports. The version string comes from
 * whichever CrashUploadVersion implementation Spdt resolves, and is set on CrashReport before
 * CrashSdkHelper runs its setup. The registered callback passes a code to UncatchCrashReporter: 3
 * for native crashes and 2 for Java crashes. Native crashes also get an entry appended to
 * uncaught_exception.txt in the log directory, and every crash is counted by
 * CrashFrequencyChecker.
 */
package com.yy.mobile.crash;

import android.content.Context;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.MEIPAI;
import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.unionyy.mobile.spdt.annotation.SpdtExpect;
import com.unionyy.mobile.spdt.annotation.XIAOMI;
import com.yy.mobile.util.CommonUtils;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.sdk.crashreport.CrashReport;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * report crash info
 */

public class CrashSdk {
    public static final String TAG = "CrashSdk";

    public static void initCrashSDK(Context context){
        //init crash sdk config
        CrashReport.setAppVersion(Spdt.of(CrashUploadVersion.class).getVersion(context));
        // The map stays empty, so no extra fields are added from here.
        Map<String, String> extInfo  = new HashMap<>();

        CrashSdkHelper.instance().initCrashSDK(context, extInfo);

        CrashReport.setCrashCallback(new CrashReport.CrashCallback() {

            @Override
            public void preCrashCallback(boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
            }

            @Override
            public void crashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile){

                MLog.error(TAG, "crashCallback crashId:" + crashId + " isNativeCrash:" + isNativeCrash + " dumpFile:" + dumpFile);
                // Native crashes take two steps, the reporter notice and then the file entry; Java
                // crashes only get the notice.
                if (isNativeCrash) {
                    UncatchCrashReporter.handleMessage(3, null);
                    writeNativeCrashToLog(crashId,  dumpFile);
                } else {
                    UncatchCrashReporter.handleMessage(2, null);
                }
                // This line runs for both crash kinds after their branch, including when the file
                // write failed, because that write catches its own errors.
                CrashFrequencyChecker.instance().addCrashCountRecord();
            }

            @Override
            public void afterCrashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
            }

        });
    }

    /**
     * If the timestamp fails to format, time stays empty and the entry is still written without a
     * time.
     */
    private static void writeNativeCrashToLog(String crashId, String dumpFile){
        String time = "";
        try {
            Calendar logCal = Calendar.getInstance();
            logCal.setTimeInMillis(System.currentTimeMillis());
            // The HH pattern gives hours 0 to 23, so midnight prints as 00.
            time = CommonUtils.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format( logCal.getTime());
        } catch (Throwable throwable) {
            MLog.error(TAG, "writeNativeCrashToLog");
        }
        // This guard keeps the word "null" from being written as the time.
        if (time == null){
            time = "";
        }

            try {
                // For example, crashId "abc" and dumpFile "/d.dmp" give the text "crashId:abc" and
                // "dumpFile:/d.dmp" on their own lines after the exception header.
                String fakeLogTrace = " Exception occurs at java.lang.Throwable: NativeCrashException : \n" + "crashId:" + crashId + "\n" + "dumpFile:" + dumpFile;
                File unCatchFile = new File(MLog.getLogPath(), "uncaught_exception.txt");
                // start a fresh file once the old one grows beyond 2 MB
                if (unCatchFile.exists() && unCatchFile.length() > 1024 * 1024 * 2) {
                    try {
                        unCatchFile.delete();
                        // The File is rebuilt at the same path after the delete, so the append
                        // below starts a new file.
                        unCatchFile = new File(MLog.getLogPath(), "uncaught_exception.txt");
                    } catch (Exception e) {
                        MLog.error("CrashHandler", " delete" + e.toString());
                    }
                }
                // The entry is appended after one blank line so that entries stay apart in the
                // file.
                FileUtil.writeBytesToFile(unCatchFile, ("\n\n" + time + " " + fakeLogTrace).getBytes(), true, true);
            } catch (Exception e) {
                // Errors are logged here and not rethrown, so the crash callback can still finish.
                MLog.error(TAG, e);
            }

    }

    /**
     * Spdt.of returns the implementation that matches the build's annotation, and that choice sets
     * the crash version format.
     */
    @SpdtExpect
    public interface CrashUploadVersion {
        String getVersion(Context context);
    }


    /**
     * For example, local name "7.2" gives "7.2-5.0.1-SNAPSHOT".
     */
    @SpdtActual
    public static class DefaultVersion implements CrashUploadVersion {

        @Override
        public String getVersion(Context context) {
            return VersionUtil.getLocalName(context) + "-" + BuildConfig.VERSION_NAME;
        }
    }

    /**
     * This version ignores the app's name and returns "1.0.16-2584-AAR " with a trailing space.
     */
    @SpdtActual(XIAOMI.class)
    public static class XiaoMiVersion implements CrashUploadVersion {

        @Override
        public String getVersion(Context context) {
            return "1.0.16" + "-" + BuildConfig.VERSION_CODE + "-AAR ";
        }
    }

    /**
     * The format is the same as DefaultVersion: local name, then a dash, then the library version
     * name.
     */
    @SpdtActual(value = MEIPAI.class)
    public static class MeiPaiMiVersion implements CrashUploadVersion{

        @Override
        public String getVersion(Context context) {
            return VersionUtil.getLocalName(context) + "-" + BuildConfig.VERSION_NAME;
        }
    }
}
