package com.ibm.wps.util;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * A DataBackendException is a "special" kind of WpsException. A side-kick of
 * DataBackendException is DatabaseRuntimeException, which may be thrown in data
 * access objects to communicate errors to the presentation logic.
 * <p>
 * This exception is always <i>unchecked</i>.
 * </p>
 */
public class DatabaseRuntimeException extends RuntimeException implements Localized 
{
 
	/**
	 * The copyright.
	 */
	private static final String	COPYRIGHT	= 
      "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
      + "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted " 
      + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Create a new object from the given database exception.
	 *
	 * @param aCause
	 *            The source WpsException to use.
	 */
	public DatabaseRuntimeException( final DataBackendException aCause ) 
   {
		// aCause must be non-null. Every Localized and message method below casts getCause() to
		// DataBackendException, so a null cause makes them throw NullPointerException.
		super( aCause );
	}

	/**
	 * Returns the title of the cause (from the constructor this instance was
	 * created from).
	 *
	 * @param aLocale
	 *            The locale to use for i18n.
	 * @return The title.
	 */
	@Override
   public String getTitle( final Locale aLocale ) 
   {
		// The title, description and locales all come from the wrapped DataBackendException, never
		// from this exception.
		return ((DataBackendException) getCause()).getTitle( aLocale );
	}

	/**
	 * Returns the description of the cause (from the constructor this instance
	 * was created from).
	 *
	 * @param aLocale
	 *            The locale to use for i18n.
	 * @return The description.
	 */
	@Override
   public String getDescription( final Locale aLocale ) 
   {
		return ((DataBackendException) getCause()).getDescription( aLocale );
	}

	/**
	 * Returns the locales of the cause (from the constructor this instance was
	 * created from).
	 *
	 * @return The supported locales.
	 */
	@Override
   public ListModel<Locale> getLocales() 
   {
		return ((DataBackendException) getCause()).getLocales();
	}

	/**
	 * Returns the message of the cause (from the constructor this instance was
	 * created from).
	 *
	 * @param aLocale
	 *            The locale to use for i18n.
	 * @return The message.
	 */
   public String getMessage( final Locale aLocale ) 
   {
		return ((DataBackendException) getCause()).getMessage( aLocale );
	}

	/**
	 * Returns the message of the cause (from the constructor this instance was
	 * created from).
	 *
	 * @return The message.
	 */
	@Override
   public String getMessage() 
   {
		// The cause's message replaces the "className: message" text that Throwable(Throwable)
		// would otherwise provide.
		return ((DataBackendException) getCause()).getMessage();
	}

	/**
	 * Prints the stack trace of this exception via ExceptionUtils.
	 */
	@Override
   public void printStackTrace() 
   {
		ExceptionUtils.printStackTrace(this);
	}

	/**
	 * Prints the stack trace of this exception via ExceptionUtils.
	 *
	 * @param aStream
	 *            The PrintStream to write to.
	 */
	@Override
   public void printStackTrace( final PrintStream aStream ) 
   {
		ExceptionUtils.printStackTrace( this, aStream );
	}

	/**
	 * Prints the stack trace of this exception via ExceptionUtils.
	 *
	 * @param aWriter
	 *            The PrintWriter to write to.
	 */
	@Override
   public void printStackTrace( final PrintWriter aWriter ) 
   {
		ExceptionUtils.printStackTrace( this, aWriter );
	}

	/**
	 * Prints the stack trace of this exception only, without its causes.
	 *
	 * @param aStream The writer being used for output.
	 */
	public void printToplevelStackTrace( final PrintWriter aStream ) 
   {
		// println uses toString, which goes through getMessage, so the line shows the cause's
		// message under this class name.
		aStream.println( this );
		final StackTraceElement[] lFrames = getStackTrace();
		// Only this exception's own frames are printed; "Caused by" sections of the cause are left
		// out.
		for ( int i = 0; i < lFrames.length; i++ ) 
      {
			aStream.println( "\tat " + lFrames[i] );
		}
		// Flushes so the output appears even when the caller keeps the writer open.
		aStream.flush();
	}
}
