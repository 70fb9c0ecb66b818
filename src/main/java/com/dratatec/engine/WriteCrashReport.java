/*
 * Writes the stack trace of any uncaught exception to a text file on external storage. It then
 * passes the crash to whichever default handler existed when this object was constructed.
 */
package com.dratatec.engine;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

public class WriteCrashReport implements Thread.UncaughtExceptionHandler {

    // The handler that was the global default before this one
    public Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    private File reportFile;
    private File reportDir;

    /**
     * Creates the report folder up front; the file itself is created only when a crash is written.
     */
    public WriteCrashReport(){

        this.reportDir = new File(Environment.getExternalStorageDirectory(), "SOMEMON CRASH REPORT");
        if(!this.reportDir.exists())
            this.reportDir.mkdirs();
        this.reportFile = new File(this.reportDir, "somemeon_error.txt");
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);

        String report = result.toString();

        printWriter.close();

        // The report is written before delegating, because the previous handler may end the
        // process.
        writeReport(report);

        defaultHandler.uncaughtException(t, e); // pass crash back up the chain
    }

    private void writeReport(String report){
        try{
            // FileWriter is opened without append, so each crash overwrites the previous report.
            BufferedWriter writer = new BufferedWriter(new FileWriter(this.reportFile));
            writer.write(report);
            writer.flush();
            writer.close();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
