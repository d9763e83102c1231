package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * A static collection of utility methods aimed to help implementing localized
 * exceptions.
 */
public class Helper {

	/**
	 * The copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	/**
	 * Sets the cause of the given exception from its status, if the cause is
	 * not yet set.
	 * 
	 * @param coreException a CoreException
	 */
	public static void assertCause(CoreException coreException) {
		// Checked only when assertions are enabled. Otherwise a null argument fails at getStatus
		// with a NullPointerException.
		assert coreException != null;

		IStatus status = coreException.getStatus();

		if (status != null) {
			Throwable exception = status.getException();

			// initCause throws IllegalStateException once a cause is set, so the status exception
			// is attached only while getCause is still null.
			if (exception != null && coreException.getCause() == null) {
				coreException.initCause(exception);
			}
		}
	}
	
	/**
	 * Sets the cause of the target exception, if the cause is not yet set or
	 * is the target itself.
	 * 
	 * @param target the target exception
	 * @param cause the cause to set
	 */
	public static void assertCause(Exception target, Throwable cause) {
		// A null cause leaves the target untouched.
		if (cause != null) {
			Throwable currentCause = target.getCause();
	
			// Also replaces a cause equal to the target itself, which a getCause override could
			// report.
			if (currentCause == null || currentCause == target) {
				target.initCause(cause);
			}
		}
	}
	
	/**
	 * @param code the error code
	 * @param os the objects to provide the message with 
	 * @param locale the locale to provide message for
	 * @return the message for the error code and object with the provided locale
	 */
	public static String getTitle(MessageCode code, Object[] os, Locale locale) {
		// The locale and arguments go to the message code unchanged. The argument count must match
		// the placeholders in the message.
		return code.formatMessage(locale, os);
	}
	
	/**
	 * @return the list of known locales
	 */
	public static ListModel<Locale> getLocales() {
		return ExceptionUtils.getLocales();
	}
	
	/**
	 * @return the default locale
	 */
	public static Locale getDefaultLocale() {
		return ExceptionUtils.getDefaultLocale();
	}
}
