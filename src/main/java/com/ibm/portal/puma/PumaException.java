/*
 * Extends WpsException with an optional principal: constructors pass message code, arguments and
 * cause upward and keep the principal here for toString.
 */
package com.ibm.portal.puma;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Base class of the puma exceptions; optionally carries the principal
 * the failed operation refers to.
 *  
 *
 */

public class PumaException extends WpsException {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Null unless a constructor or setPrincipal supplies it; the cause-only constructor never sets
	 * it.
	 */
	protected com.ibm.portal.puma.Principal principal = null;

	public PumaException(MessageCode msgCode, Principal principal) {
		super(msgCode);
		this.principal = principal;
	}

	public PumaException(MessageCode msgCode, Object[] arguments, Principal principal) {
		super(msgCode, arguments);
		this.principal = principal;
	}

	public PumaException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	public PumaException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
		super(msgCode, arguments, cause);
		this.principal = principal;
	}
	
	/**
	 * Appends ': ' and the principal's string only when one is set; for example, superclass text X
	 * and principal text P give 'X: P', while a null principal gives just 'X'.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.toString());
		if (principal != null) {
			buffer.append(": ").append(principal.toString());
		}
		return buffer.toString();
	}

	/**
	 * Package-private, so only code in this package can read or replace the principal.
	 */
	Principal getPrincipal() {
		return principal;
	}

	void setPrincipal(Principal principal) {
		this.principal = principal;
	}

}
