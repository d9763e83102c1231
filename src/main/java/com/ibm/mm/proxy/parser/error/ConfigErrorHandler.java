/*
 * Collects the problems a SAX parser reports while reading a configuration document. Each report
 * is logged through a resource-bundle logger, and two flags record whether a recoverable error or
 * a fatal error was seen. The parser calls warning, error and fatalError as it goes, and the
 * caller reads errorOccured and fatalErrorOccured after parsing returns or throws. Warnings are
 * logged but leave both flags untouched.
 */
package com.ibm.mm.proxy.parser.error;

import com.ibm.mm.proxy.Constants;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ConfigErrorHandler implements ErrorHandler, Constants
{
	protected static final String COPYRIGHT =
   "Licensed Materials - Property of Acme Software, " + 
   "" + 
   "(C) 5724-U69 " + 
   "Copyright Acme Software 2008, 2010, 2012 - All Rights reserved. " +
   "US Government Users Restricted Rights - Use, duplication or disclosure " + 
   "restricted by GSA ADP Schedule Contract with Acme Software.";

	private static final String LOG_CLASS = ConfigErrorHandler.class.getName();
	/**
	 * Messages are keys into the named resource bundle, so their text is looked up there rather
	 * than written here.
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");

	private boolean errorOccured;
	private boolean fatalErrorOccured;

	public ConfigErrorHandler()
	{
		this.errorOccured = false;
		this.fatalErrorOccured = false;
	}

	/**
	 * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
	 */
	public void error(SAXParseException ex) throws SAXException
	{
		logError(Level.WARNING, ex);

		// Set after logging so a caller can reject a document that parsed to the end but failed
		// validation.
		errorOccured = true;
	}

	/**
	 * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
	 */
	public void fatalError(SAXParseException ex) throws SAXException
	{
		logError(Level.SEVERE, ex);

		fatalErrorOccured = true;

		// Rethrowing makes the parser stop; the flag is set first so it is already true when the
		// caller catches the exception.
		throw ex;
	}

	/**
	 * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
	 */
	public void warning(SAXParseException ex) throws SAXException
	{
		logError(Level.WARNING, ex);
	}

	private void logError(Level level, SAXParseException ex) {
		// The bundle message gets two parameters: the line number reported by the parser, which is
		// -1 when unknown, and the exception text.
		LOGGER.log(level, "proxy_parser_validation_error_2", 
					new Object[] {
							Integer.valueOf(ex.getLineNumber()),
							ex.getMessage()
					});
	}

	public boolean errorOccured() {
		return errorOccured;
	}

	public boolean fatalErrorOccured() {
		return fatalErrorOccured;
	}
}
