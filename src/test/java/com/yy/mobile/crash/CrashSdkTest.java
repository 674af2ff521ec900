/*
 * Robolectric tests that point the log folder at a temporary directory, initialise CrashSdk, and
 * check three results: a Java crash adds one count line without creating uncaught_exception.txt, a
 * native crash entry replaces an oversized log, and the reported version follows the flavour.
 */
package com.yy.mobile.crash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

import android.app.Application;

import com.yy.sdk.crashreport.CrashReport;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashSdkTest {
    @Rule public TemporaryFolder logDir = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        System.setProperty("mlog.path", logDir.getRoot().getPath());
        // Clearing the default handler stops each init from chaining onto handlers installed by
        // earlier tests, which would record one crash several times.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashSdk.initCrashSDK(app);
    }

    @Test
    public void javaCrashIsCountedWithoutNativeLog() throws Exception {
        Thread thread = new Thread(() -> { throw new IllegalStateException(); });
        thread.start();
        // join returns only after the uncaught handler has run on the dying thread, so the count
        // file is written before it is read.
        thread.join();
        assertEquals(1, Files.readAllLines(new File(logDir.getRoot(), "crash_count_record.txt").toPath()).size());
        assertFalse(new File(logDir.getRoot(), "uncaught_exception.txt").exists());
    }

    @Test
    public void nativeCrashStartsBigLogAfresh() throws Exception {
        File log = logDir.newFile("uncaught_exception.txt");
        // Writes 2 MiB plus one byte, so the exact-match assertion below passes only if the old
        // zeros are dropped rather than appended to.
        Files.write(log.toPath(), new byte[2 * 1024 * 1024 + 1]);
        ((CrashReport.CrashCallback) getStaticField(CrashReport.class, "sCallback")).crashCallback("id-7", true, "7.dmp", null, null);
        String entry = new String(Files.readAllBytes(log.toPath()));
        assertTrue(entry, entry.matches("\n\n[-\\d]{10} ([01]\\d|2[0-3])[:.\\d]{10} .*\ncrashId:id-7\ndumpFile:7.dmp"));
    }

    @Test
    public void versionFollowsFlavour() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "7.3";
        CrashSdk.initCrashSDK(app);
        assertEquals("7.3-5.0.1-SNAPSHOT", getStaticField(CrashReport.class, "sAppVersion"));
        System.setProperty("spdt.flavor", "XIAOMI");
        CrashSdk.initCrashSDK(app);
        assertEquals("1.0.16-2584-AAR ", getStaticField(CrashReport.class, "sAppVersion"));
    }
}
