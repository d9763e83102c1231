package com.ibm.wps.resolver.webdav.data.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.webdav.WebdavMessages;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This exception means that parsing the data of a WebDAV request failed.
 * 
 */
public class WebdavParsingException extends SAXException implements LocalizedStatus, Constants {

	/**
	 * The copyright information.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
			+ " (C) Copyright Example Vendor 2001, 2009 - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Serial UID of this class.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * The message code used for parsing failures.
     */
    private static final MessageCode MSG_CODE = WebdavMessages.WEBDAV_PARSING_FAILED_2;

    /**
     * A cause exception, non-null.
     */
    private final SAXParseException cause;

    /**
     * An arguments of the message code.
     */
	private final Object[] args;

	/**
	 * The message code describing the exception.
	 */
	private final MessageCode msgCode;

    /**
     * Creates a new exception which will be wrapper around <code>cause</code> exception.
	 * 
     * @param cause an exception cause, non-null.
	 */
	public WebdavParsingException(final SAXParseException cause) {
		// No message is stored. getMessage and getLocalizedMessage format one from msgCode and
		// args each time they are called.
		super();
		// The position is captured at construction. For example, a failure at line 3, column 14
		// gives the arguments {3, 14}. A null cause fails here with NullPointerException.
		this.args = new Object[] {
				Integer.valueOf(cause.getLineNumber()),
				Integer.valueOf(cause.getColumnNumber())
		};
		this.msgCode = MSG_CODE;
		this.cause = cause;
		// super() set no cause, so initCause may be called once here; a second call would throw
		// IllegalStateException.
		initCause(cause);
	}

	/**
	 * Returns a number of the line representing the position where this exception was triggered.
	 * 
	 * @return a line number.
	 */
	public int getLineNumber() {
		return this.cause.getLineNumber();
	}

	/**
	 * Returns a number of the column representing the position where this exception was triggered.
	 * 
	 * @return a column number.
	 */
	public int getColumnNumber() {
		return this.cause.getColumnNumber();
	}

    /**
     * The narrowed return type gives callers the line and column without a cast.
     */
    @Override
    public SAXParseException getCause() {
        return this.cause;
    }

	/**
	 * Unsupported media type exception represents the HTTP status code 415.
	 * 
	 * @return 415.
	 */
	public int getStatus() {
		// The status is 415 whatever the cause.
		return 415;
	}

	/**
     * Does not return any description.
	 * 
     * @param locale no locale relevant information is produced.
	 * 
     * @return returns <code>null</code>, i.e. the description is not available.
	 */
	public String getDescription(final Locale locale) {
        return null;
	}

	/**
     * Returns locales in which the {@link #getMessage()} and {@link #getTitle(Locale)}
     * are translated.
     * 
     * @return a list of supported locales.
	 */
	public ListModel<Locale> getLocales() {
		return ExceptionUtils.getLocales();
	}

    @Override
	public String getMessage() {
        // Always uses the default locale; use getTitle(Locale) for another one.
        return getTitle(ExceptionUtils.getDefaultLocale());
	}

	/**
     * Returns an arguments of the message code.
     * 
     * @return an array of arguments of the message obtained by executing
     * the method {@link #getMessageCode()}, non-null.
	 */
	public Object[] getMessageArguments() {
		// Callers receive the stored array itself, so changing it alters later messages.
		return this.args;
	}

	/**
     * Returns a code of the message describing the parsing failure.
	 * 
     * @return the code describing the parsing failure, non-null.
	 */
	public MessageCode getMessageCode() {
		return this.msgCode;
	}

    /**
     * Returns a title of the exception, i.e. a brief description of the exception.
     * 
     * @param locale the locale of the title.
     * @return a brief description of the exception.
     */
	public String getTitle(final Locale locale) {
		return this.msgCode.formatMessage(locale, getMessageArguments());
	}

	@Override
	public void printStackTrace() {
		ExceptionUtils.printStackTrace(this);
	}

	@Override
	public void printStackTrace(final PrintStream ps) {
		ExceptionUtils.printStackTrace(this, ps);
	}

	@Override
	public void printStackTrace(final PrintWriter pw) {
		ExceptionUtils.printStackTrace(this, pw);
	}

	@Override
    public String getLocalizedMessage() {
        // Same text as getMessage, formatted in the default locale.
        return getTitle(ExceptionUtils.getDefaultLocale());
	}
}
