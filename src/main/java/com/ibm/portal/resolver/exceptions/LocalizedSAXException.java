package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.LocalizedStatus;

import java.util.Locale;

import org.xml.sax.SAXException;

/**
 * A localized {@link SAXException} with an integer status code.
 */
public class LocalizedSAXException extends SAXException implements LocalizedStatus, Constants {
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
	 * Creates an {@link SAXException} with the default status code.
	 */
	public LocalizedSAXException() {
		this(ResolutionException.getLocalized(), SC_DEFAULT);
	}
	
	/**
	 * Creates an {@link SAXException} with a specified status code and cause.
	 * 
	 * @param statusCode the status code
	 * @param cause the cause of this exception
	 */
	public LocalizedSAXException (int statusCode, Throwable cause) {
		// The localized template is derived from the cause, and the given status code is applied
		// to it.
		this(ResolutionException.getLocalized(cause), statusCode, cause);
	}
	
	/**
	 * Creates an {@link SAXException} with a specified status code.
	 * 
	 * @param localized the localized template
	 * @param statusCode the status code
	 */
	public LocalizedSAXException(Localized localized, int statusCode) {
		// No cause and a null SAXException message. getTitle still yields the localized text.
		this.delegate = ResolutionException.getLocalizedStatus(localized, statusCode);
	}

	/**
	 * Creates an {@link SAXException} with a specified status code and cause.
	 * 
	 * @param localized the localized template
	 * @param statusCode the status code
	 * @param cause the cause of this exception
	 */
	public LocalizedSAXException (Localized localized, int statusCode, Throwable cause) {
		this(ResolutionException.getLocalizedStatus(localized, statusCode), cause);
	}
	
	/**
	 * Creates an {@link SAXException} with a default status code and cause.
	 * 
	 * @param localized the localized template
	 * @param cause the cause of this exception
	 */
	public LocalizedSAXException(Localized localized, Throwable cause) {
		this(localized, SC_DEFAULT, cause);
	}
	
	/**
	 * Creates an {@link SAXException} with the given delegate and cause.
	 * 
	 * @param delegate a {@link LocalizedStatus} instance
	 * @param cause the cause of this exception
	 */
	public LocalizedSAXException(LocalizedStatus delegate, Throwable cause) {
		// Dereferences the cause, so this constructor and all that delegate to it need a non-null
		// cause. The SAXException message is the cause's raw message, not the localized title.
		super(cause.getMessage());
		this.delegate = delegate;
		
		// super(String) records no cause, so it is attached here.
		Helper.assertCause(this, cause);
	}
	
	/**
	 * Creates an {@link SAXException} with a default status code and cause.
	 * 
	 * @param cause the cause of this exception
	 */
	public LocalizedSAXException(Throwable cause) {
		// Status 400, with the template taken from the cause.
		this(SC_DEFAULT, cause);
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
		// The delegate is not null-checked. A null from getLocalizedStatus surfaces here as a
		// NullPointerException.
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
