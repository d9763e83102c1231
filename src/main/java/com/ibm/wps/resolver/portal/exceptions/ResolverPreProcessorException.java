package com.ibm.wps.resolver.portal.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.exceptions.Constants;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * This is an unchecked exception like <code>InvalidParameterException</code>
 * to be thrown by process methods of preprocessors, carrying an HTTP status code.
 */
public class ResolverPreProcessorException extends PreProcessorException implements LocalizedStatus, Constants {

	/** Copyright mask. */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";

	/** The <code>MessageCode</code> of the exception. */
	private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_PP_0;

	private static final long serialVersionUID = 1L;

	/** Status code. */
	protected final int status;

	/**
	 * Constructor.
	 * 
	 * @param preProcessor
	 *            the pre processor which is responsible for the exception
	 * @param aStatus
	 *            the status code to be send to the browser
	 * @param aCause
	 *            the exception causing this exception
	 */
	public ResolverPreProcessorException(PreProcessor preProcessor,
			int aStatus, Throwable aCause) {
		super(preProcessor, aCause);
		// The status is not range-checked; getStatus reports any int exactly as given.
		status = aStatus;
	} // End of ResolverPreProcessorException(PreProcessor, int, Throwable)

	/**
	 * Constructor using status 400.
	 * 
	 * @param preProcessor
	 *            the pre processor which is responsible for the exception
	 * @param aCause
	 *            the exception causing this exception
	 */
	public ResolverPreProcessorException(PreProcessor preProcessor,
			Throwable aCause) {
		// 400 is the HTTP Bad Request status. It is used when the caller supplies no explicit
		// status.
		this(preProcessor, 400, aCause);
	} // End of ResolverPreProcessorException(PreProcessor, Throwable)

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.Statused#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale locale) {
		// The description and the title are always the same text.
		return getTitle(locale);
	} // End of getDescription(Locale)

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.LocalizableStatus#getLocales()
	 */
	public ListModel<Locale> getLocales() {
		// The locales come from the shared message catalog rather than from the cause, which
		// matches getTitle.
		return Messages.getLocales();
	} // End of getLocales()

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.Statused#getStatus()
	 */
	public int getStatus() {
		return status;
	} // End of getStatus()

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.Statused#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale locale) {
		// All pre processor exceptions share one message
		return Messages.getTitle(MSG_CODE, new Object[] {}, locale);
	} // End of getTitle(locale)

}
