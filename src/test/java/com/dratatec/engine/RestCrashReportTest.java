/*
 * Checks that WriteCrashReport, set as a thread's uncaught-exception handler, writes the exception
 * and its stack trace to a file on external storage and then hands the exception to the default
 * handler.
 */
package com.dratatec.engine;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestCrashReportTest {

    @Test
    public void uncaughtExceptionIsWrittenToTheCrashReportAndPassedOn() throws Exception {
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        // The default handler is replaced so the test can capture what WriteCrashReport passes on.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(e));
        WriteCrashReport handler = new WriteCrashReport();

        IllegalStateException crash = new IllegalStateException("boom in the game loop");
        Thread thread = new Thread(() -> { throw crash; });
        thread.setUncaughtExceptionHandler(handler);
        thread.start();
        // join waits until the thread has died, so its handler has already run when the file is
        // read.
        thread.join();

        File report = new File(Environment.getExternalStorageDirectory(), "SOMEMON CRASH REPORT/somemeon_error.txt");
        String text = new String(Files.readAllBytes(report.toPath()));
        assertTrue(text, text.startsWith("java.lang.IllegalStateException: boom in the game loop"));
        // The stack trace must include this test class, where the lambda threw.
        assertTrue(text, text.contains("RestCrashReportTest"));
        assertSame(crash, passedOn.get());
    }
}
