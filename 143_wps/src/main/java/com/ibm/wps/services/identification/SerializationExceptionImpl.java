/*
 * Serialization exception that carries a message code and its arguments instead of fixed text.
 * getTitle formats them for a requested locale, getMessage does the same for the default locale
 * from ExceptionUtils, and the three stack trace methods hand printing to ExceptionUtils. The code
 * and arguments are set once in the constructor and never changed.
 */
package com.ibm.wps.services.identification;

import com.ibm.portal.ListModel;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class SerializationExceptionImpl extends SerializationException implements MessageRef {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, " +
            "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
            "(C) Copyright Northwind Systems 2001, 2014 - All Rights reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Northwind Systems.";

    static final long serialVersionUID = 5100L;
    
    // Members
	protected final MessageCode msgCode;
	protected final Object[] args;
	
	// Constructors
	public SerializationExceptionImpl(MessageCode msgCode, Object[] args, Throwable throwable) {
		// Only the cause goes to the superclass; the text is built on demand from msgCode and
		// args.
		super(throwable);
		this.msgCode = msgCode;
		// The array is stored as passed, and getMessageArguments returns that same reference.
		this.args = args;
	}
	
	// Implements MessageRef
	public String getTitle(Locale locale) {
		return msgCode.formatMessage(locale, args);
	}
	
	public String getDescription(Locale locale) {
		// No description is kept, so callers always get null here.
		return null;
	}
	
	public ListModel<Locale> getLocales()
	{
		return ExceptionUtils.getLocales();
	}

	public MessageCode getMessageCode() {
		return msgCode;
	}

	public Object[] getMessageArguments() {
		return args;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage() {
		// Formats again on every call, so the text follows the current default locale rather than
		// the one at construction.
		return getTitle(ExceptionUtils.getDefaultLocale());
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// Each printStackTrace overload delegates to ExceptionUtils instead of the Throwable
		// default.
		ExceptionUtils.printStackTrace(this);
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream s) {
		ExceptionUtils.printStackTrace(this, s);
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter s) {
		ExceptionUtils.printStackTrace(this, s);
	}

	
}
