package com.ibm.wps.services.identification;

import com.ibm.portal.ListModel;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Message text comes from a MessageCode plus arguments instead of a fixed string, so getMessage
 * and getTitle can be localised.
 */
public class SerializationExceptionImpl extends SerializationException implements MessageRef {
   public static final String COPYRIGHT  =
         "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
               + "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved."
               + " US Government Users Restricted Rights - " + "Use, duplication or disclosure "
               + "restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Fixed so that serialized instances stay readable across builds; changing it makes older
    * serialized forms fail to deserialize.
    */
   final static long serialVersionUID = 5100;
   
   protected final MessageCode msgCode;
   /**
    * Kept by reference, not copied: later changes to the caller's array alter the formatted
    * message.
    */
   protected final Object[] args;
   
   
/**
 * Constructs a <code>SerializationExceptionImpl</code> with the specified message code and
 * optional exception that was the cause.
 * @param	msgCode	the message code this exception describes.
 * @param	args	the extra parameters used by the message identified by msgCode.
 * @param 	cause	the exception that triggered this exception.  A <tt>null</tt> value
 * 					is permitted, and indicates that the cause is nonexistent or unknown.
 */
public SerializationExceptionImpl(MessageCode msgCode, Object[] args, Throwable cause) {
	// The cause may be null; no message string goes to the superclass, since getMessage is
	// overridden.
	super(cause);
	this.msgCode = msgCode;
	this.args = args;
}

/**
 * Return the short description (title) of the MessageRef in the specified locale.
 * @param aLocale	the locale to retrieve the title in.
 * @return a short description of the MessageRef, in the specified locale.
 */
public String getTitle(Locale aLocale) {
	// Formats msgCode with args on every call. A null msgCode gives a NullPointerException here
	// and in getMessage.
	return msgCode.formatMessage(aLocale, args);
}

/**
 * Return the detailed description of the MessageRef in the specified locale.
 * @param aLocale	the locale to retrieve the description in.
 * @return always <code>null</code>; no detailed description is provided.
 */
public String getDescription(Locale aLocale) {
	// Always null; callers must rely on getTitle for any text.
	return null;
}

/**
 * Return the list of preferred locales, in the order they should be tried.
 * @return the list of preferred locales.
 */
public ListModel getLocales() {
	return ExceptionUtils.getLocales();
}

/**
 * Return the <b>MessageCode</b> object of the MessageRef.
 * <br><b>Note:</b> The <b>MessageCode</b> contains static data describing the type of
 *                  message; this does not contain the data for any individual occurrence
 *                  of the message.
 * @return the message code.
 */
public MessageCode getMessageCode() {
	return msgCode;
}

/**
 * Return the message text arguments of the MessageRef.
 * @return the arguments used to format the message text.
 */
public Object[] getMessageArguments() {
	// Returns the internal array itself, so callers that modify it change this exception's
	// message.
	return args;
}

/**
 * Return the title of the MessageRef in the default locale.
 * @see com.ibm.wps.util.MessageRef#getTitle(Locale)
 */

public String getMessage() {
	// The text depends on ExceptionUtils' default locale, not on the JVM's locale.
	return getTitle(ExceptionUtils.getDefaultLocale());
}

/**
 * Prints this <code>Throwable</code> and its backtrace to the standard error stream.
 */
public void printStackTrace() {
	// All three printStackTrace overloads hand off to ExceptionUtils, which decides the output
	// format.
	ExceptionUtils.printStackTrace(this);
}

/**
 * Prints this <code>Throwable</code> and its backtrace to the specified print stream. 
 * @param s <code>PrintStream</code> to use for output
 */
public void printStackTrace(PrintStream s) {
	ExceptionUtils.printStackTrace(this, s);
}

/**
 * Prints this <code>Throwable</code> and its backtrace to the specified
 * print writer. 
 *
 * @param s <code>PrintWriter</code> to use for output
 */
public void printStackTrace(PrintWriter s) {
	ExceptionUtils.printStackTrace(this, s);
}

}
