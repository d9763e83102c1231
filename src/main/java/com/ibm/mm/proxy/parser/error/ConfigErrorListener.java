/*
 * Plays the same role for XSLT transformation of configuration data that the SAX handler plays for
 * parsing. The transformer reports warnings, errors and fatal errors here, each is logged through
 * the resource-bundle logger, and two flags record whether an error or a fatal error happened.
 * None of the three methods throws, so whether the transformation stops is left to the
 * transformer. The caller checks the flags afterwards to decide whether the result can be used.
 */
package com.ibm.mm.proxy.parser.error;

import com.ibm.mm.proxy.Constants;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

public class ConfigErrorListener implements ErrorListener, Constants
{
	protected static final String COPYRIGHT =
			   "Licensed Materials - Property of Acme Software, " + 
			   "" + 
			   "(C) 5724-U69 " + 
			   "Copyright Acme Software 2008, 2010, 2012 - All Rights reserved. " +
			   "US Government Users Restricted Rights - Use, duplication or disclosure " + 
			   "restricted by GSA ADP Schedule Contract with Acme Software.";

	private static final String LOG_CLASS = ConfigErrorListener.class.getName();
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");

	private boolean errorOccured;
	private boolean fatalErrorOccured;

	public ConfigErrorListener()
	{
		this.errorOccured = false;
		this.fatalErrorOccured = false;
	}

	/**
	 * @see javax.xml.transform.ErrorListener#error(javax.xml.transform.TransformerException)
	 */
	public void error(TransformerException ex) throws TransformerException
	{
		logError(Level.WARNING, ex);

		// Recorded so the caller can tell that the transformation hit a recoverable error even
		// though it went on.
		errorOccured = true;
	}

	/**
	 * @see javax.xml.transform.ErrorListener#fatalError(javax.xml.transform.TransformerException)
	 */
	public void fatalError(TransformerException ex) throws TransformerException
	{
		logError(Level.SEVERE, ex);

		// Returns without rethrowing, so this flag is how the caller learns that the fatal
		// condition occurred.
		fatalErrorOccured = true;
	}

	/**
	 * @see javax.xml.transform.ErrorListener#warning(javax.xml.transform.TransformerException)
	 */
	public void warning(TransformerException ex) throws TransformerException
	{
		logError(Level.WARNING, ex);
	}

	private void logError(Level level, TransformerException ex) {
		// Only the exception message is passed to the bundle text; unlike the SAX handler, no line
		// number is logged.
		LOGGER.log(level, "proxy_parser_transformation_error_1", ex.getMessage());
	}

	public boolean errorOccured() {
		return errorOccured;
	}

	public boolean fatalErrorOccured() {
		return fatalErrorOccured;
	}
}
