/*
 * Localized StateParameterException carrying a message code and optional format arguments, both of
 * which getTitle and getDescription pass to Messages for the requested locale. The three
 * constructors cover a cause only, arguments only, or both.
 */
package com.ibm.wps.state.services.parameters.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.StateParameterException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class NlsStateParameterException extends StateParameterException {
	
	/**
	 * @param messageCode
	 * @param throwable
	 */
	public NlsStateParameterException(final MessageCode messageCode, final Throwable throwable) {
		// The cause is kept by the superclass; with this form getParams() returns null.
		super(throwable);
		this.iMessageCode = messageCode;
		this.iParams = null;
	}
	
	/**
	 * @param messageCode
	 * @param args
	 */
	public NlsStateParameterException(final MessageCode messageCode, final Object[] args) {
		// No cause is recorded: the code and its arguments alone describe the failure, as in
		// StateParameterServiceImpl's wrong-content-node-type case.
		this.iMessageCode = messageCode;
		this.iParams = args;
	}
	
	/**
	 * @param messageCode
	 * @param throwable
	 * @param args
	 */
	public NlsStateParameterException(final MessageCode messageCode, final Throwable throwable, final Object[] args) {
		super(throwable);
		this.iMessageCode = messageCode;
		this.iParams = args;
	}

	public MessageCode getMessageCode() {
		return iMessageCode;
	}
	
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public Object[] getParams() {
		return iParams;
	}

	public String getDescription(Locale locale) {
		return getTitle(locale);
	}

	public ListModel<Locale> getLocales() {
		return Messages.getLocales();
	}

	/**
	 * Serves as the description too, since getDescription delegates here.
	 */
	public String getTitle(final Locale locale) {
		return Messages.getTitle(getMessageCode(), getParams(), locale);
	}
	
	private final MessageCode iMessageCode;
	private final Object[] iParams;
	
	private static final long serialVersionUID = 610L;
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
}
