package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.LocalizedStatus;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A special localized {@link IOException} subclass with an integer status code.
 */
public class LocalizedIOException extends IOException implements LocalizedStatus, Constants {
	/**
	 * The default status code of this localized exception.
	 */
	protected static final int SC_DEFAULT = SC_BAD_REQUEST;
	
	/**
	 * Serial version UID for Serializable support.
	 */
	private static final long serialVersionUID = 615L;

	/**
	 * The nested throwable.
	 */
	private final Throwable cause;

	/**
	 * The delegate for this exception.
	 */
	private final LocalizedStatus delegate;
	
	/**
	 * The copyright statement.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	/**
	 * Tracing data for this class.
	 */
	private static final String LOG_CLASS = LocalizedIOException.class.getName();
	/**
	 * Entry and exit tracing of the delegate constructor happens only at FINER or finer.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Creates an {@link IOException} with the default status code.
	 */
	public LocalizedIOException() {
		// Generic localized template with status 400.
		this(ResolutionException.getLocalized(), SC_DEFAULT);
	}
	
	/**
	 * Creates an {@link IOException} with the given localized template and
	 * status code.
	 * 
	 * @param localized the localized template
	 * @param statusCode the status code
	 */
	public LocalizedIOException(Localized localized, int statusCode) {
		// Sets both final fields directly, because this constructor does not delegate through
		// this(...).
		delegate = ResolutionException.getLocalizedStatus(localized, statusCode);
		cause = null;
	}
	
	/**
	 * Creates an {@link IOException} with the specified status code and cause.
	 * 
	 * @param statusCode the status code for this exception
	 * @param cause the cause for this exception
	 * @see ResolutionException#findLocalizedStatus(int, Throwable)
	 */
	public LocalizedIOException(int statusCode, Throwable cause) {
		// The delegate is derived from the cause by findLocalizedStatus, so the title can reflect
		// the cause.
		this(ResolutionException.findLocalizedStatus(statusCode, cause), cause);
	}
	
	/**
	 * Creates an {@link IOException} with a specific status code and cause.
	 * 
	 * @param localized the localized template
	 * @param statusCode the status code
	 * @param cause the cause of the exception
	 */
	public LocalizedIOException(Localized localized, int statusCode, Throwable cause) {
		this(ResolutionException.getLocalizedStatus(localized, statusCode), cause);
	}

	/**
	 * Creates an {@link IOException} with the cause and default status code.
	 * 
	 * @param localized the localization meta-data
	 * @param cause the cause of the exception
	 */
	public LocalizedIOException(Localized localized, Throwable cause) {
		this(localized, SC_DEFAULT, cause);
	}
	
	/**
	 * Creates an {@link IOException} with the cause and delegate localized
	 * implementation.
	 * 
	 * @param delegate a <code>LocalizedStatus</code> instance
	 * 
	 * @param cause the cause of the exception
	 */
	public LocalizedIOException(LocalizedStatus delegate, Throwable cause) {
		// No message is given to IOException. getMessage below returns the localized title
		// instead.
		super();
		// Enforced only with assertions enabled. A null delegate otherwise surfaces later as a
		// NullPointerException in the getters.
		assert delegate != null;

		// Evaluated once, so the argument array is built only when tracing, and the entering and
		// exiting records stay paired.
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "LocalizedIOException(aDelegate, aCause)", new Object[] {delegate, cause});
		}
		
		// Both fields must be assigned before Helper.assertCause, because it reads getCause, which
		// returns the field below.
		this.delegate = delegate;
		this.cause = cause;

		// With a non-null cause, getCause already returns it, so initCause is skipped. With a null
		// cause nothing happens.
		Helper.assertCause(this, cause);
		
		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "LocalizedIOException(aDelegate, aCause)");
		}
	}
	
	/**
	 * Creates an {@link IOException} with the cause and default status code.
	 * 
	 * @param cause the cause of the exception
	 */
	public LocalizedIOException(Throwable cause) {
		// Defaults to 400 and picks the localized status from the cause.
		this(SC_DEFAULT, cause);
	}


	/* (non-Javadoc)
	 * @see java.lang.Throwable#getCause()
	 */
	@Override
	public Throwable getCause() {
		// Reports only the constructor's cause. Throwable's own cause slot is not consulted.
		return cause;
	}

	/**
	 * @return the delegate for this exception
	 */
	protected LocalizedStatus getDelegate() {
		return delegate;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getDescription(java.util.Locale)
	 */
	@Override
	public String getDescription(Locale locale) {
		// Every LocalizedStatus method forwards to the delegate, and none has a fallback for a
		// null delegate.
		assert delegate != null;
		return delegate.getDescription(locale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getLocales()
	 */
	@Override
	public ListModel<Locale> getLocales() {
		assert delegate != null;
		return delegate.getLocales();
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#getLocalizedMessage()
	 */
	@Override
	public String getLocalizedMessage() {
		assert delegate != null;
		// Uses the helper's default locale, not the JVM default, so logs show the same title as
		// getTitle for that locale.
		return delegate.getTitle(Helper.getDefaultLocale());
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		// Makes getMessage and toString show the localized title, since the IOException message
		// itself is null.
		return getLocalizedMessage();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getStatus()
	 */
	@Override
	public int getStatus() {
		assert delegate != null;
		return delegate.getStatus();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getTitle(java.util.Locale)
	 */
	@Override
	public String getTitle(Locale locale) {
		assert delegate != null;
		return delegate.getTitle(locale);
	}

}
