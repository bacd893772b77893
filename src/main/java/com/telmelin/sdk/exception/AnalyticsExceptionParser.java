package com.telmelin.sdk.exception;

import android.content.Context;

import com.google.android.gms.analytics.StandardExceptionParser;
import com.telmelin.sdk.SdkReserved;
import com.telmelin.sdk.reporting.ErrorReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/**
 * Specialized exception parser class for use exclusively with OpenAppInfo.
 * <p/>
 * It is designed to elide stacktrace elements that do not help us debug issues,
 * such as Java and Android framework code locations.
 */

public class AnalyticsExceptionParser extends StandardExceptionParser {


	/**
	 * Set by the most recent create call and used to give line numbers to the host app's own stack
	 * frames.
	 */
	private static Context appContext = null;

	/**
	 * Shared by every parser made through create; it holds only the SDK root package.
	 */
	private static ArrayList<String> packageNames = new ArrayList<String>();

	static {
		// Initialize our standard package names.
		packageNames.add(SdkReserved.class.getPackage().getName());
	}


	/**
	 * Each call replaces the saved context, so the last caller decides which app package gets line
	 * numbers.
	 */
	public static AnalyticsExceptionParser create(Context context) {
		// Save the Context for later use.
		appContext = context;

		// Create an exception parser with the usual OpenAppInfo package names.
		return new AnalyticsExceptionParser(context, packageNames);
	}


	/**
	 * Constructs an exception parser that will create text descriptions of inner
	 * exceptions contained by a runtime exception when available.
	 *
	 * @param context      Context used for looking up representations of
	 *                     packages on the stack.
	 * @param packageNames a package root package names.
	 */
	public AnalyticsExceptionParser(Context context, Collection<String> packageNames) {
		super(context, packageNames);
	}

	/**
	 * Describes the innermost cause that StandardExceptionParser's getCause finds, not the
	 * exception that was passed in.
	 */
	@Override
	public String getDescription(String threadName, Throwable throwable) {
		// Find the cause.

		return getDescription(getCause(throwable), getBestStackTraceElement(getCause(throwable)), threadName);
	}

	@Override
	protected String getDescription(Throwable throwable, StackTraceElement bestElement, String threadName) {
		// Output looks like "Name {thread}" followed by one "(@class:method:line)" line per stack
		// frame.
		StringBuilder descriptionBuilder = new StringBuilder();
		boolean haveElement = false;

		// Append the exception name.
		descriptionBuilder.append(throwable.getClass().getSimpleName());

		// And the thread name, if available.
		if (null != threadName) {
			descriptionBuilder.append(String.format(Locale.US, " {%s}", threadName));
		}

		if (throwable == null && bestElement != null) {
			// When there's no exception but there is a StackTraceElement...
			// ...then append it.
			descriptionBuilder.append(describeElement(bestElement));
		} else if (throwable != null) {

			// Get the parsed StackTraceElement list from the exception.
			StackTraceElement[] stack = throwable.getStackTrace();

			// Only start appending once the best element (or, without one, the first element) is reached.
			for (StackTraceElement element : stack) {
				// Frames are matched by reference, not equals, so bestElement must come from this
				// same stack trace.
				if (null == bestElement || element == bestElement) {
					haveElement = true;
				}

				// Once we've found one, describe the known stack elements.
				if (haveElement) {
					// Describe each as a new line.
					descriptionBuilder.append("\n" + describeElement(element));
				}
			}

			// If we don't have an element, fall back to the standard description.
			if (!haveElement) {
				// Falls back to the standard parser whenever the best element is never found in
				// the stack.
				return super.getDescription(throwable, bestElement, threadName);
			}
		}

		return descriptionBuilder.toString();
	}

	/**
	 * Locates the parts of the element that we care about and restructures it for reporting.
	 *
	 * @param element represents a single row of the stack trace
	 * @return String with the important bits as formatted by this method
	 */
	private static String describeElement(StackTraceElement element) {
		String lineNo = "";

		// Append line number, but only for SDK or host app code.
		if (element.getClassName().contains(SdkReserved.class.getPackage().getName())) {
			try {
				lineNo = Integer.toString(element.getLineNumber());
			} catch (Exception e) {
				// If you can't reach element.getLineNumber
				ErrorReporter.reportException(e);
			}
		} else if (appContext != null && element.getClassName().contains(appContext.getPackageName())) {
			try {
				lineNo = Integer.toString(element.getLineNumber());
			} catch (Exception e) {
				// If you can't reach element.getLineNumber
				ErrorReporter.reportException(e);
			}
		}

		// Format the StackTraceElement with style.
		return String.format(Locale.US, "(@%s:%s:%s)", element.getClassName(), element.getMethodName(), lineNo);
	}
}
