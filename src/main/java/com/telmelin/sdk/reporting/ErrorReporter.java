package com.telmelin.sdk.reporting;

import android.os.Environment;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.telmelin.sdk.exception.AnalyticsExceptionParser;
import com.telmelin.sdk.service.AnalyticsService;

import java.io.File;

/**
 * This class reports SDK errors back to the developer by leveraging
 * AnalyticsService.
 */
public class ErrorReporter {

	private static final String logPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "loc";

	// Local logging is disabled.
	public static void logMessage(String message) {
	}

	// Local logging is disabled.
	public static void logWarning(String message) {
	}

	// Local logging is disabled.
	public static void logException(Throwable e) {
	}

	/**
	 * Reports the error together with a message through the analytics tracker.
	 *
	 * @param message Description of error
	 * @param e       Exception
	 */
	public static void reportMessage(String message, Throwable e) {
		// The flag has no effect, so this overload behaves exactly like the three-argument one.
		reportMessage(message, e, true);
	}

	public static void reportException(Throwable e) {
		reportException(e, true);
	}

	/**
	 * Reports the error together with a message through the analytics tracker.
	 * The flag is ignored; the report is always sent as non-fatal.
	 */
	public static void reportMessage(String message, Throwable e, boolean reportFatal) {
		sendMessageReport(message, e);
	}

	/**
	 * Reports an exception. The flag is ignored; the report is always sent as non-fatal.
	 */
	public static void reportException(Throwable e, boolean reportFatal) {
		reportSilently(e);
	}

	/**
	 * Sends the exception marked as non-fatal; it waits for the normal dispatch cycle.
	 */
	public static void reportNonFatal(Throwable ex) {
		ErrorReporter.sendException(ex, false);
	}

	/**
	 * Sends a non-fatal exception hit whose description is the message followed by the parsed exception.
	 *
	 * @param message     Message from the developer.
	 * @param exception   Exception/Throwable thrown on an error.
	 */
	private static void sendMessageReport(String message, Throwable exception) {
		// Let the exception class do the heavy lifting for building the error message.
		// The context comes from AnalyticsService, so the parser can put line numbers on frames in
		// the host app's package.
		HitBuilders.ExceptionBuilder eventBuilder = new HitBuilders.ExceptionBuilder().setDescription(message + ": " + AnalyticsExceptionParser.create(AnalyticsService.appContext).getDescription(Thread.currentThread().getName(),
				exception)).setFatal(false);

		// Use the common method
		send(eventBuilder);
	}

	/**
	 * Sends a non-fatal exception report.
	 *
	 * @param exception Exception/Throwable thrown on an error.
	 */
	private static void reportSilently(Throwable exception) {
		sendException(exception, false);
	}

	private static void sendException(Throwable exception, boolean fatal) {
		HitBuilders.ExceptionBuilder eventBuilder = new HitBuilders.ExceptionBuilder()
				.setDescription(AnalyticsExceptionParser.create(AnalyticsService.appContext).getDescription(Thread.currentThread().getName(), exception))
				.setFatal(fatal);
		send(eventBuilder, fatal);
	}

	// ******************************************************************
	// Helper methods
	// ******************************************************************

	// Used to add custom dimension
	private static void send(HitBuilders.ExceptionBuilder exception) {
		send(exception, false);
	}

	private static void send(HitBuilders.ExceptionBuilder exception, boolean deliver) {
		// Reports are dropped without any notice until AnalyticsService has both a tracker and an
		// app context.
		if (AnalyticsService.tracker != null && AnalyticsService.appContext != null) {
			// Dimension 1 holds the location provider name and dimension 2 the SDK version tag, on
			// every exception hit.
			exception.setCustomDimension(1, AnalyticsService.getLocationProviderName());
			exception.setCustomDimension(2, AnalyticsService.getSdkVersionTag());

			AnalyticsService.tracker.send(exception.build());
			if (deliver) {
				// Only fatal reports force a dispatch; other reports wait for the normal dispatch
				// cycle.
				GoogleAnalytics.getInstance(AnalyticsService.appContext).dispatchLocalHits();
			}
		}
	}

}
