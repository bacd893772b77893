/*
 * Checks that ErrorReporter sends non-fatal exception hits. Each hit's description is what
 * AnalyticsExceptionParser produces for the same error on the calling thread, prefixed by the
 * message when one is given. The location provider name and SDK version tag go in as custom
 * dimensions 1 and 2.
 */
package com.telmelin.sdk.reporting;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmelin.sdk.exception.AnalyticsExceptionParser;
import com.telmelin.sdk.service.AnalyticsService;
import com.telmelin.sdk.service.Hits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The error carries a nested cause, and both tests compare against the parser's own output
     * rather than a fixed string.
     */
    private final Exception error = new IllegalStateException(new IOException("disk"));

    @Before
    public void setUp() {
        Hits.reset();
        AnalyticsService.initialize(app);
    }

    private String parsed() {
        // The current thread's name is used because the reporter calls below run on this same
        // thread.
        return AnalyticsExceptionParser.create(app).getDescription(Thread.currentThread().getName(), error);
    }

    @Test
    public void reportMessageSendsNonFatalHitWithParsedDescription() throws Exception {
        ErrorReporter.reportMessage("Upload failed", error);

        String hit = Hits.await("t=exception", "exf=0");
        // The message and the description are joined by a colon and a space, and the trailing
        // comma ends the field.
        assertTrue(hit, hit.contains("exd=Upload failed: " + parsed() + ","));
        assertTrue(hit, hit.contains("cd1=" + AnalyticsService.getLocationProviderName() + ","));
        assertTrue(hit, hit.contains("cd2=" + AnalyticsService.getSdkVersionTag() + ","));
    }

    @Test
    public void reportNonFatalSendsTheExceptionAsNonFatal() throws Exception {
        ErrorReporter.reportNonFatal(error);

        String hit = Hits.await("t=exception", "exf=0");
        assertTrue(hit, hit.contains("exd=" + parsed() + ","));
    }
}
