package com.ibm.wps.resolver.portal.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.resolver.exceptions.RedirectResolutionException;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.exceptions.FixedRedirectPreProcessorException;
import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * Pre processor exception wrapping a <code>RedirectResolutionException</code>
 * and delegating status, messages and the redirect URL to it.
 */
public class RedirectResolutionPreProcessorException extends
		FixedRedirectPreProcessorException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";

	private static final long serialVersionUID = 1l;

	/** The causing exception */
	private final RedirectResolutionException cause;

	/**
	 * Constructor.
	 * 
	 * @param preProcessor the pre processor which is responsible for the exception
	 * @param aCause the exception causing this exception
	 */
	public RedirectResolutionPreProcessorException(
			PreProcessor preProcessor, RedirectResolutionException aCause) {
		// The superclass gets null for its two middle arguments because every value they would
		// supply is answered by the overrides below from the wrapped cause. The cause is still
		// passed up so the standard Throwable chain includes it.
		super(preProcessor, null, null, aCause);
		// Kept in a field of the narrower type so getCause can return a
		// RedirectResolutionException without a cast.
		cause = aCause;
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#getCause()
	 */
	@Override
	public RedirectResolutionException getCause() {
		return cause;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Statused#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale locale) {
		// Every accessor delegates to the cause with no null check, so aCause must be non-null or
		// each of them throws NullPointerException.
		return cause.getDescription(locale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.LocalizableStatus#getLocales()
	 */
	public ListModel<Locale> getLocales() {
		return cause.getLocales();
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#getLocalizedMessage()
	 */
	@Override
	public String getLocalizedMessage() {
		return cause.getLocalizedMessage();
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		return cause.getMessage();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Statused#getStatus()
	 */
	public int getStatus() {
		return cause.getStatus();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Statused#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale locale) {
		return cause.getTitle(locale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.exceptions.RedirectResolutionException#writeRedirectURL(java.io.Writer)
	 */
	public Writer writeRedirectURL(Writer writer) throws IOException,
			StateException {
		// The URL text comes entirely from the cause; this class adds nothing to it and returns
		// whatever writer the cause returns.
		return cause.writeRedirectURL(writer);
	}
}
