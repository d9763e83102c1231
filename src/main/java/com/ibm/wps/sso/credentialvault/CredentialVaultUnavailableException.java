/*
 * A portlet-service-unavailable exception whose title is a localized message built from a message
 * code and its arguments, with stack printing delegated to ExceptionUtils.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.portal.ListModel;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class CredentialVaultUnavailableException extends PortletServiceUnavailableException  {
	private MessageCode msgCode;
	private Object[] args;
	
	/**
	 * The constructor is package-private, so only classes in this package can raise this
	 * exception.
	 */
	CredentialVaultUnavailableException(MessageCode msgCode, Object[] args,Throwable cause) {
		this.initCause(cause);
		this.msgCode = msgCode;
		this.args = args;
	}

	
	/**
	 * Formats the message code with the stored arguments for the given locale.
	 */
	public String getTitle(Locale aLocale) {
		return msgCode.formatMessage(aLocale, args);
	}
	
	/**
	 * Always null, so callers get only the title text.
	 */
	public String getDescription(Locale aLocale) {
		return null;
	}
	
	public ListModel getLocales() {
		return ExceptionUtils.getLocales();
	}

	public void printStackTrace() {
		ExceptionUtils.printStackTrace(this);
	}

	
	public void printStackTrace(PrintStream out) {
		ExceptionUtils.printStackTrace(this,out);
	}


	public void printStackTrace(PrintWriter out) {
		ExceptionUtils.printStackTrace(this,out);
	}
}
