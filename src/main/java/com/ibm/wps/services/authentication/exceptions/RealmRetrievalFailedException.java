/*
 * Marks failures while loading a realm as a distinct AuthenticationException subtype; the class
 * holds no data, and all three constructors pass their arguments straight to the superclass.
 */
package com.ibm.wps.services.authentication.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Wraps errors while retrieving a realm.
 * 
 */
public class RealmRetrievalFailedException extends AuthenticationException {
	/**
	 * Contains copyright notice.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
                + "5724-E76, "
                + "5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007"
                + " - All Rights reserved."
                + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public RealmRetrievalFailedException(MessageCode aMsgCode) {
		super(aMsgCode);
	}

	public RealmRetrievalFailedException(MessageCode aMsgCode, Object[] aArgs) {
		super(aMsgCode, aArgs);
	}

	/**
	 * A catch for this type must come before any catch of AuthenticationException in the same try,
	 * since the broader clause would make it unreachable and the code would not compile.
	 */
	public RealmRetrievalFailedException(MessageCode aMsgCode, Object[] aArgs,
			Throwable aThrowable) {
		super(aMsgCode, aArgs, aThrowable);
	}

}
