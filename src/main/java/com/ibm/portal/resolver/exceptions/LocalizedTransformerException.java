package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.LocalizedStatus;

import java.util.Locale;

import javax.xml.transform.TransformerException;

/**
 * A localized {@link TransformerException} with an integer status code.
 */
public class LocalizedTransformerException extends TransformerException implements LocalizedStatus, Constants {
	/**
	 * The copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
	
	/**
	 * The serial version UID of this serializable class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The delegate for this exception.
	 */
	protected final LocalizedStatus delegate;
	
	/**
	 * The default status code.
	 */
	protected static final int SC_DEFAULT = SC_BAD_REQUEST;

	/**
	 * Creates an {@link TransformerException} with the given cause.
	 * 
	 * @param cause the cause of the exception
	 */
	public LocalizedTransformerException(Exception cause) {
		// Status 400. The cause's localized template is found through the next constructor.
		this(SC_DEFAULT, cause);
	}
	
	/**
	 * Creates an {@link TransformerException} with a specified status code and cause.
	 * 
	 * @param statusCode the status code
	 * @param cause the cause of this exception
	 */
	public LocalizedTransformerException(int statusCode, Exception cause) {
		// The localized template is derived from the cause, with the given status code.
		this(ResolutionException.getLocalized(cause), statusCode, cause);
	}
	
	/**
	 * Creates an {@link TransformerException} with a default status code and
	 * cause.
	 * 
	 * @param localized the localization meta-data
	 * @param cause the cause of this exception
	 */
	public LocalizedTransformerException(Localized localized, Exception cause) {
		// Same as the three-argument form, with status 400.
		this(localized, SC_DEFAULT, cause);
	}
	
	/**
	 * Creates an {@link TransformerException} with a specified status code and cause.
	 * 
	 * @param localized the localization meta-data
	 * @param statusCode the status code
	 * @param cause the cause of this exception
	 */
	public LocalizedTransformerException(Localized localized, int statusCode, Exception cause) {
		// Wraps template and status into the delegate that all getters forward to.
		this(ResolutionException.getLocalizedStatus(localized, statusCode), cause);
	}
	
	/**
	 * Creates an {@link TransformerException} with the given delegate and
	 * cause.
	 * 
	 * @param delegate a {@link LocalizedStatus} instance
	 * @param cause the cause of this exception
	 */
	public LocalizedTransformerException(LocalizedStatus delegate, Exception cause) {
		// TransformerException keeps the cause itself and reports it from getCause, so no
		// Helper.assertCause call follows.
		super(cause);
		// getMessage is not overridden here, so the message comes from TransformerException, while
		// the localized text comes only from getTitle.
		this.delegate = delegate;
	}
	
	/**
	 * @return the delegate for this exception
	 */
	protected LocalizedStatus getDelegate() {
		return delegate;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getLocales()
	 */
	@Override
	public ListModel<Locale> getLocales() {
		// The delegate is not null-checked. Each getter fails with a NullPointerException if none
		// was supplied.
		return delegate.getLocales();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getDescription(java.util.Locale)
	 */
	@Override
	public String getDescription(Locale locale) {
		return delegate.getDescription(locale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getStatus()
	 */
	@Override
	public int getStatus() {
		return delegate.getStatus();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizedStatus#getTitle(java.util.Locale)
	 */
	@Override
	public String getTitle(Locale locale) {
		return delegate.getTitle(locale);
	}

}
