package com.ibm.wps.sso.credentialvault;

import com.ibm.portal.ListModel;
import com.ibm.portal.WpsException;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Credential vault exception that wraps a WpsException and answers the message code and localized
 * title from it. The public constructor builds that WpsException from a code, arguments and cause.
 */
public class CredentialVaultExceptionImpl extends CredentialVaultException{
	private WpsException cause;

	CredentialVaultExceptionImpl(WpsException cause) {
		super(cause);
		this.cause = cause;
	}

	public CredentialVaultExceptionImpl(MessageCode code, Object[] args, Throwable cause) {
		this(new WpsException(code, args, cause));
	}

	public MessageCode getMessageCode() {
		return cause.getMessageCode();
	}

	public String getTitle(Locale locale) {
		// The title is the wrapped exception's localized message; getDescription below returns
		// null.
		return cause.getMessage(locale);
	}

	public String getDescription(Locale locale) {
		return null;
	}

	public ListModel getLocales() {
		return ExceptionUtils.getLocales();
	}


}
