/*
 * An InvalidParameterException raised when a Binding cannot be handled. It keeps the offending
 * binding and returns it both as the parameter value for the superclass and as the single argument
 * of the localized title message.
 */
package com.ibm.wps.resolver.helper.exceptions;

import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.exceptions.InvalidParameterException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Exception to be thrown when an unknown binding is requested.
 * 
 */
public class UnsupportedBindingException extends InvalidParameterException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final long serialVersionUID = 1L;

	/**
	 * Protected and final, so subclasses can read the binding but it stays fixed for the
	 * exception's lifetime.
	 */
	protected final Binding binding;

	// TODO: Defined message code
	private static final MessageCode MSG_CODE = null;

	public UnsupportedBindingException(final Binding theBinding) {
		this.binding = theBinding;
	}

	@Override
	public String getTitle(final Locale locale) {
		// The binding is the only message argument, and the caller's locale picks the language of
		// the title.
		return Messages.getTitle(UnsupportedBindingException.MSG_CODE,
				new Object[] { getBinding() }, locale);
	}

	public Binding getBinding() {
		return this.binding;
	}

	/**
	 * Overrides the superclass hook so that the binding is reported as the invalid parameter
	 * value.
	 */
	@Override
	protected Object getParameter() {
		return getBinding();
	}

}
