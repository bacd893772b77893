/*
 * Checks how AnalyticsExceptionParser turns a nested exception into a header line plus one line
 * per stack frame. The header names the innermost cause by simple class name and the given thread
 * name. Frames before the first SDK frame are dropped. Line numbers are kept only for SDK and
 * app-package frames, so framework frames end with an empty number. The second assertion shows
 * that when no SDK frame exists, every frame from the first one is kept.
 */
package com.telmelin.sdk.exception;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsExceptionParserTest {

    @Test
    public void describesInnermostCauseFromTheFirstSdkFrameWithLinesForSdkAndAppOnly() {
        Application app = RuntimeEnvironment.getApplication();
        IOException cause = new IOException("reset");
        // The frames are set by hand so the output is fixed: one platform frame comes before the
        // SDK frame and must be dropped, followed by an app-package frame and two framework
        // frames.
        cause.setStackTrace(new StackTraceElement[] {
                new StackTraceElement("java.net.SocketInputStream", "read", "S.java", 10),
                new StackTraceElement("com.telmelin.sdk.network.NetworkClient", "send", "N.java", 20),
                new StackTraceElement(app.getPackageName() + ".Main", "run", "M.java", 30),
                new StackTraceElement("android.os.Looper", "loop", "L.java", 40),
                new StackTraceElement("android.app.ActivityThread", "main", "A.java", 50)});

        AnalyticsExceptionParser parser = AnalyticsExceptionParser.create(app);
        // The IOException sits two levels down, under a RuntimeException and an ExceptionWrapper,
        // so a header naming IOException shows that the parser reaches the innermost cause.
        String description = parser.getDescription("worker", new RuntimeException(new ExceptionWrapper(cause)));

        // Each frame once, from the first SDK frame to the last.
        assertEquals("IOException {worker}"
                + "\n(@com.telmelin.sdk.network.NetworkClient:send:20)"
                + "\n(@" + app.getPackageName() + ".Main:run:30)"
                + "\n(@android.os.Looper:loop:)"
                + "\n(@android.app.ActivityThread:main:)", description);

        // With no SDK frame, the description starts at the first frame.
        cause.setStackTrace(new StackTraceElement[] {
                new StackTraceElement("android.os.Looper", "loop", "L.java", 40),
                new StackTraceElement("android.app.ActivityThread", "main", "A.java", 50)});
        assertEquals("IOException {worker}\n(@android.os.Looper:loop:)\n(@android.app.ActivityThread:main:)",
                parser.getDescription("worker", cause));
    }
}
