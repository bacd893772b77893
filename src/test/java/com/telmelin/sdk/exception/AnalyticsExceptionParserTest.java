package com.telmelin.sdk.exception;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsExceptionParserTest {

    @Test
    public void describesInnermostCauseFromTheCallIntoTheFirstSdkFrameWithLinesForSdkAndAppOnly() {
        Application app = RuntimeEnvironment.getApplication();
        IOException cause = new IOException("reset");
        cause.setStackTrace(new StackTraceElement[] {
                new StackTraceElement("java.net.SocketInputStream", "read", "S.java", 10),
                new StackTraceElement("com.telmelin.sdk.network.NetworkClient", "send", "N.java", 20),
                new StackTraceElement(app.getPackageName() + ".Main", "run", "M.java", 30),
                new StackTraceElement("android.os.Looper", "loop", "L.java", 40),
                new StackTraceElement("android.app.ActivityThread", "main", "A.java", 50)});

        String description = AnalyticsExceptionParser.create(app)
                .getDescription("worker", new RuntimeException(new ExceptionWrapper(cause)));

        // Starts one frame before the first SDK frame: the call that threw.
        assertTrue(description, description.startsWith("IOException {worker}"
                + "\n(@java.net.SocketInputStream:read:)"
                + "\n(@com.telmelin.sdk.network.NetworkClient:send:20)"
                + "\n(@" + app.getPackageName() + ".Main:run:30)"
                + "\n(@android.os.Looper:loop:)"));
    }
}
