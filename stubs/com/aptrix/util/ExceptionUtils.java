// Stand-in for the content server's com.aptrix.util.ExceptionUtils (no registry serves it): the
// short stack trace that the project's exceptions print for their cause.
package com.aptrix.util;

public final class ExceptionUtils {

	private ExceptionUtils() {
	}

	/**
	 * The throwable's own line followed by at most the given number of its stack frames.
	 */
	public static String getStackTraceSummary(Throwable t, int lines) {
		StringBuffer summary = new StringBuffer(String.valueOf(t));
		StackTraceElement[] frames = t == null ? new StackTraceElement[0] : t.getStackTrace();
		for (int i = 0; i < frames.length && i < lines; i++)
			summary.append("\n\tat ").append(frames[i]);
		return summary.toString();
	}
}
