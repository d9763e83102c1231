package com.ibm.wps.command.applications;

import com.ibm.wps.command.CommandUsageException;
import com.ibm.wps.util.MessageCode;

/**
 * Thrown to indicate an exception concerning the parsing of Portlet Application War files.
 */
public class AppWarFileException extends CommandUsageException {
	/**
	 * Never read by this class; the notice is only carried as a constant.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

	/**
	 * <p>
	 * Construct a new <code>AppWarFileException</code> with no detail
	 * message and no <code>Throwable</code> cause.
	 * </p>
	 * 
	 * @param msgCode
	 *            identification of message from Portlet Container
	 */
	public AppWarFileException(MessageCode msgCode) {
		// Message handling is left to CommandUsageException. This type only separates WAR file
		// parsing errors from descriptor errors, since AppDescriptorException shares the same
		// parent.
		super(msgCode);
	}

	/**
	 * <p>
	 * Construct a new <code>AppWarFileException</code> with a detail message
	 * that is composed as follows:-
	 * <p>
	 * <blockquote> <i>component </i>: <i>msgCode </i> (<i>plugin ID </i>) :
	 * <i>message text, arguments embedded </i> </blockquote>
	 * <p>
	 * The <i>message text, arguments embedded </i> part of the detail message
	 * has locale-dependent content. This Constructor call is made to throw a
	 * new Exception when the error specified by <code>msgCode</code> has
	 * occurred in parsing the Application's web.xml. It makes up the main part
	 * of the exception message and explains <code>plugin ID</code>'s
	 * appDescription of the error, which <code>message text</code> is
	 * interpolated with information embedded in the message arguments list.
	 * </p>
	 * <p>
	 * The detail message is saved in this object. The cause is not initialized.
	 * </p>
	 * 
	 * @param msgCode
	 *            identification of message from Portlet Container
	 * @param arguments
	 *            (optional) arguments to be interpolated in
	 *            <code>msgCode</code>'s message text
	 */
	public AppWarFileException(MessageCode msgCode, Object[] arguments) {
		// The arguments array is handed on unchanged to fill msgCode's message text.
		super(msgCode, arguments);
	}

	/**
	 * <p>
	 * Construct a new <code>AppWarFileException</code> with a detail message
	 * that is composed as follows:-
	 * <p>
	 * <blockquote> <i>component </i>: <i>msgCode </i> (<i>plugin ID </i>) :
	 * <i>message text, arguments embedded </i> </blockquote>
	 * <p>
	 * The <i>message text, arguments embedded </i> part of the detail message
	 * has locale-dependent content. This Constructor call is made to throw a
	 * new Exception when an error occurs in parsing the portlet app's web.xml
	 * and it makes up the main part of the exception message, explaining
	 * <code>plugin ID</code>'s appDescription of the error, which
	 * <code>message text</code> is interpolated with information embedded in
	 * the message arguments list. The object in which the error occurred is
	 * naturally chained to the new <code>AppWarFileException</code>.
	 * </p>
	 * <p>
	 * The detail message is saved in this object.
	 * </p>
	 * 
	 * @param msgCode
	 *            identification of message from Portlet Container
	 * @param arguments
	 *            (optional) arguments to be interpolated in
	 *            <code>msgCode</code>'s message text
	 * @param cause
	 *            causal exception
	 */
	public AppWarFileException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		// Keeps the parsing failure as the cause.
		super(msgCode, arguments, cause);
	}

}
